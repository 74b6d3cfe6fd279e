/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.function;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class IOFunc {

	public static String readFileAsStringISO8859_1(String fileName) throws IOException {
		return new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1);
	}

	public static void saveStringAsFile(String text, String fileName) throws IOException {
		Files.write(Paths.get(fileName), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	public static Properties readFileProppertiesISO8859_1(String fileName) throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(Paths.get(fileName), StandardCharsets.ISO_8859_1)) {
			p.load(r);
		}
		return p;
	}
}
