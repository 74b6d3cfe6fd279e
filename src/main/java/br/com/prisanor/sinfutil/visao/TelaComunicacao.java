/*
 * Swing window that shows a running log of the Sintegra generation. It has a version label on top,
 * a read-only text area in the centre, and a status label and close button below. Callers append
 * lines through addInformacao, addInformacaoIdent and addErro, which number, indent or format the
 * text and keep the caret at the end. addErro also counts errors for getErrorCount. The Fechar
 * button stops the generation thread given through the static setSintegraGeracao, then disposes
 * the window.
 */
package br.com.prisanor.sinfutil.visao;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraGeracao;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import novelty.exception.NoveltyException;

public class TelaComunicacao extends JFrame {

	private static final long serialVersionUID = 2896348098012719425L;

	private JTextArea informationList;
	private JButton btFechar;
	private JScrollPane scrollPane;

	/**
	 * Running number for numbered lines; it starts at 0, so the first numbered line is 1.
	 */
	private int countAtual = 0;
	/**
	 * Incremented by every addErro call, even when both message and exception are empty.
	 */
	private int errorCount = 0;

	private JLabel lbStatus;

	private static SintegraGeracao sintegraGeracao;

	public static final String IDENT = "    ";

	public TelaComunicacao() {
		this.configurarTela();
	}

	private void configurarTela() {
		// Closing from the title bar runs the empty finalizarApp and then exits the JVM, while
		// Fechar only disposes this window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				finalizarApp();
			}
		});

		this.getContentPane().setLayout(new BorderLayout());

		JPanel pnSuperior = new JPanel();
		this.configurarPnSuperior(pnSuperior);

		JPanel pnCentral = new JPanel();
		this.configurarPnCentral(pnCentral);

		JPanel pnInferior = new JPanel();
		this.configurarPnInferior(pnInferior);

		this.getContentPane().add(pnSuperior, BorderLayout.NORTH);
		this.getContentPane().add(pnCentral, BorderLayout.CENTER);
		this.getContentPane().add(pnInferior, BorderLayout.SOUTH);

		// pack sizes the frame from the 600x290 scroll pane plus the two outer panels before
		// centring it on screen.
		this.pack();
		this.setLocationRelativeTo(null);
	}

	private void configurarPnSuperior(JPanel pn) {
		pn.setLayout(new FlowLayout(FlowLayout.LEFT));
		pn.add(new JLabel("Versão do Gerador do Sintegra 2.02"));
	}

	private void configurarPnCentral(JPanel pn) {
		pn.setLayout(new BorderLayout());
	    informationList = new JTextArea();
		informationList.setEditable(false);
		informationList.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    scrollPane = new JScrollPane(informationList);
	    scrollPane.setAutoscrolls(true);
	    scrollPane.setPreferredSize(new Dimension(600, 290));
	    pn.add(scrollPane, BorderLayout.CENTER);
	}

	private void configurarPnInferior(JPanel pn) {
		pn.setLayout(new FlowLayout(FlowLayout.RIGHT));

        lbStatus = new JLabel(" ");

        btFechar = new JButton();
		btFechar.setPreferredSize(new Dimension(105, 25));
		btFechar.setText("Fechar");
		btFechar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// sintegraGeracao must have been set through setSintegraGeracao before this click,
				// or the call fails with a NullPointerException.
				sintegraGeracao.stopThread();
				close();
			}
		});

        pn.add(lbStatus);
        pn.add(btFechar);
	}

	private void finalizarApp() {
		return;
	}

	public void addInformacao(String info) {
		this.addInformacao(info, true);
	}

	/**
	 * Null or empty text becomes one blank line and never takes a number. Otherwise, with numerar
	 * set, the third numbered call with "abc" writes "3. abc".
	 */
	public void addInformacao(String info, boolean numerar) {
		String txt = info;
		if (txt == null || txt.equals("")) {
			txt = " ";
		} else {
			if (numerar) {
				txt = ++this.countAtual + ". " + txt;
			}
		}
		informationList.append(txt + "\n");

		// Selecting from the end of the text puts the caret at the last character, so the scroll
		// pane follows the new line.
		informationList.setSelectionStart(informationList.getText().length());
		informationList.setSelectionEnd(informationList.getText().length() + 1);
	}

	/**
	 * Each level adds four spaces, so level 2 with "x" writes "        x". Indented lines are
	 * never numbered, while empty text falls through to addInformacao and becomes a blank line.
	 */
	public void addInformacaoIdent(String info, int nivel) {
		String txt = info;
		if (txt == null || txt.equals("")) {
			this.addInformacao(info);
		} else {
			String ident = "";
			for (int i = 1; i <= nivel; i++) {
				ident += TelaComunicacao.IDENT;
			}
			this.addInformacao(ident +txt, false);
		}
	}

	public void addInformacaoIdent(String info) {
		this.addInformacaoIdent(info, 1);
	}

	public void addErro(Exception e) {
		this.addErro(null, e);
	}

	public void addErro(String erro) {
		this.addErro(erro, null);
	}

	/**
	 * With a message, the text is an indented "Erro:" line followed by the message. With an
	 * exception as well, a "Descrição:" header follows, then the exception's message for
	 * NoveltyException or its toString otherwise. With neither, txt stays null and a blank line is
	 * written.
	 */
	public void addErro(String erro, Exception e) {
		this.errorCount++;
		String txt = erro;
		if (txt == null || txt.trim().equals("")) {
			txt = null;
		} else {
			txt = TelaComunicacao.IDENT + "Erro:\n" + TelaComunicacao.IDENT + TelaComunicacao.IDENT + txt;
		}
		if (e != null) {
			if (txt != null) {
				txt += "\n" + TelaComunicacao.IDENT + TelaComunicacao.IDENT + "Descrição:\n" + TelaComunicacao.IDENT + TelaComunicacao.IDENT + TelaComunicacao.IDENT;
			} else {
				txt = TelaComunicacao.IDENT + "Erro:\n" + TelaComunicacao.IDENT + TelaComunicacao.IDENT;
			}
			if (e instanceof NoveltyException) {
				txt += e.getMessage();
			} else {
				txt += e.toString();
			}
		}
		this.addInformacao(txt, false);
	}

	/**
	 * Only disposes the window and does not stop the generation thread, so fechaTela leaves
	 * generation running.
	 */
	private void close() {
		this.finalizarApp();
		this.dispose();
	}

	public JButton getBtFechar() {
		return btFechar;
	}

	public JTextArea getInformationList() {
		return informationList;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public JLabel getLbStatus() {
		return lbStatus;
	}

	public void fechaTela() {
		this.close();
	}

	public static void setSintegraGeracao(SintegraGeracao sintegraGeracao) {
		TelaComunicacao.sintegraGeracao = sintegraGeracao;
	}

}
