package ru.dalvibex.ref.enwoen.free;

import java.io.UnsupportedEncodingException;

public class StringDecoder {

    //от 0 до 255
    byte[] mask = new byte[1024]; // KEY_PLACEHOLDER

    //от 0 до 1023
    int[] permutation = new int[1024]; // KEY_PLACEHOLDER

    byte[] altMask = new byte[1024]; // KEY_PLACEHOLDER

    public String decode(byte[] input) {

        int m = input.length;      //размер исходной строки
        int i = 0;      //индекс цикла по исходной строке
        int b, c, j;

        //уничтожение соли (обратно)
        for (i = 1; i <= m; i++) {
            c = i;
            while (c >= 1024) c = c - 1024;
            b = input[i - 1];
            input[i - 1] = (byte)(b ^ (altMask[c]));
        }

        //разделение на блоки (обратно)
        int blockCount = (int) Math.ceil((double) m / 1024);       //кол-во блоков по 1к
        int blockPermutation[] = new int[1024];     //определение массива по размеру как в перестановке (после фильтрации)
        for (c = 1; c <= blockCount; c++) {      //цикл по каждому кильобайтному блоку
            int n = m - 1024 * (c - 1);   //размер текущего блока в байтах
            if (n > 1024) n = 1024;

            //создание оригинальной перестановки по размеру текущего блока
            j = 0;
            for (i = 0; i <= 1023; i++)
                if (permutation[i] < n) {
                    blockPermutation[j] = permutation[i];
                    j++;
                }

            for (i = n - 1; i >= 0; i--) {
                b = input[i + (c - 1) * 1024];
                input[i + (c - 1) * 1024] = input[blockPermutation[i] + (c - 1) * 1024];
                input[blockPermutation[i] + (c - 1) * 1024] = (byte)b;
            }
        }

        //уничтожение соли
        for (i = 1; i <= m; i++) {
            c = i;
            while (c >= 1024) c = c - 1024;
            b = input[i - 1];
            input[i - 1] = (byte)(b ^ (mask[c]));
        }

        //удаление добавленной ранее строки соли
        //получение длины строки без соли.
        m = m - (int) (Math.floor((m - 1) / 1024) * 24 + 24);

        byte[] newEncodedText = new byte[m];
        j = 0;      //индекс в результирующей строке
        for (i = 0; i <= input.length - 1; i++)
            if (i < ((int)Math.floor(i / 1024) * 1024) + ((input.length - (int)Math.floor(i / 1024) * 1024) > 1024 ? 1024 : (input.length - (int)Math.floor(i / 1024) * 1024)) - 24) {
                newEncodedText[j] = input[i];
                j++;
            }

        String s = "error while decoding";
        try {
            s = new String(newEncodedText,"UTF-8");
        } catch (UnsupportedEncodingException e) {
        };
        return s;
    }
}
