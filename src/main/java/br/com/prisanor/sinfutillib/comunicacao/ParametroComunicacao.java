/*
 * Keeps the request file's keys in one static Properties shared by the whole process. It also
 * writes the return file whose path the ArquivoRetorno key gives. Until carregar runs, every key
 * reads as null.
 */
package br.com.prisanor.sinfutillib.comunicacao;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Propriedades do arquivo de requisição que o SINF envia, e a gravação do arquivo de retorno
 * indicado pela chave ArquivoRetorno. Os dois arquivos são ISO-8859-1.
 */
public class ParametroComunicacao {

	private static Properties propriedades = new Properties();

	public static void carregar(String arquivo) throws IOException {
		// Loads into a new object and swaps it in only after the read succeeds, so a failed read
		// keeps the previous keys.
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(new FileInputStream(arquivo), StandardCharsets.ISO_8859_1)) {
			p.load(r);
		}
		propriedades = p;
	}

	public static String getProperty(String chave) {
		return propriedades.getProperty(chave);
	}

	public static void salvarArquivoRetorno() {
		// Writes an empty return file, replacing any earlier content.
		salvarArquivoRetorno("");
	}

	public static void salvarArquivoRetorno(String texto) {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(getProperty("ArquivoRetorno")), StandardCharsets.ISO_8859_1)) {
			w.write(texto);
		} catch (IOException e) {
			System.err.println("Falha gravando o arquivo de retorno: " + e.getMessage());
		}
	}
}
