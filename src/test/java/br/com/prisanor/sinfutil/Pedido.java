/*
 * Test helpers that drive the program's request entry point the way the caller does, close error
 * dialogs automatically, read the local Firebird administrator password and create a fresh
 * database. executar writes a request file, runs CtrlRecebimentoResposta on it and reads back the
 * response file, with both files in ISO-8859-1.
 */
package br.com.prisanor.sinfutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.prisanor.sinfutillib.comunicacao.CtrlRecebimentoResposta;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * O que os testes das rotinas usam: o pedido pela entrada do programa, os diálogos de erro e o
 * banco do Firebird local.
 */
public class Pedido {

	/**
	 * Grava as chaves em pasta/pedido.txt, com ArquivoRetorno=pasta/retorno.txt, executa o pedido
	 * como o SINF o faz e devolve o arquivo de retorno.
	 */
	public static String executar(Path pasta, String chaves) throws Exception {
		Path pedido = pasta.resolve("pedido.txt");
		Path retorno = pasta.resolve("retorno.txt");
		// Deleting any earlier response first stops a leftover from a previous request in the same
		// folder from being read as this one; if no response is written, readString throws.
		Files.deleteIfExists(retorno);
		// The request is the caller's keys plus an ArquivoRetorno line that tells the program
		// where to write its response.
		Files.writeString(pedido, chaves + "\nArquivoRetorno=" + retorno + "\n", StandardCharsets.ISO_8859_1);
		new CtrlRecebimentoResposta().executar(new String[] { pedido.toString() });
		return Files.readString(retorno, StandardCharsets.ISO_8859_1);
	}

	/** Fecha os diálogos de erro numa thread à parte, guardando o texto. */
	public static Thread fecharDialogos(List<Object> textos) {
		// Polls every 50 ms for a visible JDialog, takes the message of its first content
		// component as a JOptionPane, records it and disposes the dialog.
		Thread t = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane op = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						textos.add(op.getMessage());
						// Disposing on the event thread and spinning until the window is hidden
						// keeps the same dialog from being recorded twice on the next pass.
						SwingUtilities.invokeLater(w::dispose);
						while (w.isShowing()) Thread.onSpinWait();
					}
				}
				// An interrupt ends the thread only when it arrives during this sleep.
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// Daemon, so a closer that is never interrupted does not keep the JVM running.
		t.setDaemon(true);
		t.start();
		return t;
	}

	/**
	 * Returns the ISC_PASSWORD value from the local Firebird 3.0 password file, with quotes
	 * removed; 13 is the length of "ISC_PASSWORD=".
	 */
	public static String senha() throws Exception {
		for (String linha : Files.readAllLines(Path.of("/etc/firebird/3.0/SYSDBA.password"))) {
			if (linha.startsWith("ISC_PASSWORD="))
				return linha.substring(13).replace("\"", "");
		}
		throw new IllegalStateException("ISC_PASSWORD ausente");
	}

	/** Cria o banco (VERSAOBD = 1.00) com db/criar_banco.sh; a pasta passa a aceitar escrita do usuário firebird. */
	public static void criarBanco(Path banco) throws Exception {
		// Opening the folder to all users lets the Firebird server, which runs as its own user,
		// create the database file there.
		Files.setPosixFilePermissions(banco.getParent(), PosixFilePermissions.fromString("rwxrwxrwx"));
		Process p = new ProcessBuilder("sh", "db/criar_banco.sh", banco.toString()).inheritIO().start();
		// The script must exit with 0, or the calling test fails here.
		assertEquals(0, p.waitFor());
	}
}
