/*
 * Shows a blocking error dialog titled Erro, with no parent window.
 */
package br.com.prisanor.sinfutillib.function;

import javax.swing.JOptionPane;

public class Message {

	public static void msgErro(String mensagem) {
		JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
	}
}
