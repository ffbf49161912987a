/*
 * Reads the file named by the first argument, decodes its bytes with StringDecoder and prints the
 * text.
 */
import java.nio.file.Files;
import java.nio.file.Paths;

import ru.dalvibex.ref.enwoen.free.StringDecoder;

public class Decode {

    public static void main(String[] args) throws Exception {
        System.out.println(new StringDecoder().decode(Files.readAllBytes(Paths.get(args[0]))));
    }
}
