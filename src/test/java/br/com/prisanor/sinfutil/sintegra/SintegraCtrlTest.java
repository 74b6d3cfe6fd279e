/*
 * End-to-end tests of SINTEGRA file generation through the request entry point. A shared database
 * is created once, brought up to date by the AtualizacaoBanco routine and filled from
 * sintegra/periodo.sql. The tests then run in a fixed order, each generating into its own
 * subfolder of the one static temporary folder, because later tests read files left by earlier
 * ones. After every generation the controller's communication window is read and then closed.
 * Output files are checked for CRLF line endings, for the record types present and for exact field
 * contents.
 */
package br.com.prisanor.sinfutil.sintegra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.prisanor.sinfutil.Pedido;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraCtrl;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.visao.TelaComunicacao;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * A geração pela entrada do programa, num banco que a rotina atualizar monta e que recebe o período
 * de sintegra/periodo.sql (de 01 a 05/12/2026 da empresa 1).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SintegraCtrlTest {

	@TempDir
	static Path pasta;

	/**
	 * Name of the generated file: company 1, from 01/12/2026 to 02/12/2026, with each date as
	 * DDMMAAAA.
	 */
	private static final String ARQUIVO = "SINTEGRA_1_01122026_02122026";

	@BeforeAll
	static void montarBanco() throws Exception {
		Path banco = pasta.resolve("sinf.fdb");
		Pedido.criarBanco(banco);
		Path ini = pasta.resolve("banco.ini");
		Files.writeString(ini, "Database=localhost:" + banco + "\nUser_Name=SYSDBA\nPassword=" + Pedido.senha() + "\n");
		// An empty response means the update ran through to the last script.
		assertEquals("", Pedido.executar(pasta, "Classe=br.com.prisanor.sinfutil.atualizacaobanco.AtualizacaoBanco\nMetodo=atualizar\nNroUsuariosLogados=1\nArquivoINI=" + ini));
		String periodo = new String(SintegraCtrlTest.class.getResourceAsStream("/sintegra/periodo.sql").readAllBytes(), StandardCharsets.UTF_8);
		try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost:" + banco + "?lc_ctype=UTF8", "SYSDBA", Pedido.senha());
				Statement st = c.createStatement()) {
			// Each statement in the script must end with ";" followed by a newline, because that
			// sequence is what separates them here.
			for (String comando : periodo.split(";\n"))
				st.execute(comando);
		}
	}

	/** Executa a geração na pasta dada e devolve o texto da janela, que então se fecha. */
	private static String gerar(String destino, String empresa, String inicio, String fim, String chaves) throws Exception {
		Files.createDirectories(pasta.resolve(destino));
		// Fixed keys select inventory 1, the three register 10 codes and 60I/60R generation, and
		// the folder paths end with a slash; each test appends its own keys.
		Pedido.executar(pasta, "Classe=" + SintegraCtrl.class.getName() + "\nMetodo=gerar\nEmpresa=" + empresa + "\nDataInicial=" + inicio + "\nDataFinal=" + fim
				+ "\nArquivoINI=" + pasta.resolve("banco.ini") + "\nPastaGerarArqSintegra=" + pasta.resolve(destino) + "/\nPastaTemporaria=" + pasta
				+ "/\nIdInventario=1\nCampo10Reg10=3\nCampo11Reg10=3\nCampo12Reg10=1\nGerarReg60i=T\nGerarReg60r=T\n" + chaves);
		// SintegraParametro holds the controller of the latest run, whose window still shows the
		// log when executar returns.
		TelaComunicacao tela = SintegraParametro.getSintegraCtrl().getTela();
		String texto = tela.getInformationList().getText();
		tela.dispose();
		return texto;
	}

	private static List<String> linhas(String destino, String arquivo) throws Exception {
		String texto = Files.readString(pasta.resolve(destino).resolve(arquivo + ".txt"), StandardCharsets.ISO_8859_1);
		// The file must end with CRLF, and no bare LF may appear anywhere in it.
		assertTrue(texto.endsWith("\r\n") && !texto.replace("\r\n", "").contains("\n"));
		return List.of(texto.split("\r\n"));
	}

	private static String tipos(List<String> linhas) {
		// Type codes are 3 characters for the 60 family and 2 otherwise, so 88EAN and 88STES both
		// show as 88; distinct keeps the order of first appearance.
		return linhas.stream().map(l -> l.startsWith("6") ? l.substring(0, 3) : l.substring(0, 2)).distinct().collect(Collectors.joining(" "));
	}

	private static void assertLinha(List<String> linhas, String inicio) {
		assertTrue(linhas.stream().anyMatch(l -> l.startsWith(inicio)), inicio);
	}

	@Test
	@Order(1)
	void sintegraDosDoisDias() throws Exception {
		assertTrue(gerar("sintegra", "1", "20261201", "20261202", "").contains("Processo finalizado"));
		List<String> linhas = linhas("sintegra", ARQUIVO);
		// The types come out in the manual's record order.
		assertEquals("10 11 50 51 54 55 60M 60A 60D 60I 60R 74 75 88 90", tipos(linhas));
		// A NF-e de cada dia, a cancelada com situação S, e os números inutilizados com situação 4.
		assertLinha(linhas, "503344455500010081234567      20261201RJ551  0001016102P000000001000000000000100000000000001200");
		assertTrue(linhas.stream().anyMatch(l -> l.startsWith("503344455500010081234567      20261202RJ551  0001026102P") && l.endsWith("S")));
		assertTrue(linhas.contains("5000000000000000              20261202SP551  0001030000P" + "0".repeat(69) + "4"));
		assertTrue(linhas.contains("5000000000000000              20261202SP551  0001040000P" + "0".repeat(69) + "4"));
		// A empresa é indústria: os itens sem IPI (alíquota zero) vão para isenta ou não tributada do 51.
		assertLinha(linhas, "513344455500010081234567      20261201RJ1  0001016102" + "0000000010000" + "0".repeat(13) + "0000000010000");
		assertLinha(linhas, "60M20261201BE0123456789        0012D00001000001100002500100000000000050000000000001505000");
		assertLinha(linhas, "60A20261201BE0123456789        1800000000005000");
		assertLinha(linhas, "7420261130P1            00000001000000000000150000");
		// Os totais: 6 registros 50 e, no fim, as linhas do arquivo todo.
		String noventa = linhas.get(linhas.size() - 1);
		assertTrue(noventa.startsWith("9011222333000181110042490114  5000000006"));
		assertTrue(noventa.contains("99" + String.format("%08d", linhas.size())));
	}

	@Test
	@Order(2)
	void calimaComOsServicos() throws Exception {
		// GerarCalima=T adds the services: a register 54 for the service item and an 88EAN line
		// with its description.
		gerar("calima", "1", "20261201", "20261202", "GerarCalima=T\n");
		List<String> linhas = linhas("calima", ARQUIVO);
		assertLinha(linhas, "5433444555000100551  00010169330000011             000000010000000000050000");
		assertLinha(linhas, "88EAN001             INSTALACAO");
	}

	@Test
	@Order(3)
	void restituicaoDoICMSST() throws Exception {
		gerar("restituicao", "1", "20261201", "20261202", "gerarRestituicaoICMSST=T\n");
		List<String> linhas = linhas("restituicao", ARQUIVO);
		// With restitution on, the file holds only registers 10, 11, 88 and 90.
		assertEquals("10 11 88 90", tipos(linhas));
		// Só o ressarcimento da empresa 1, sem o da empresa 2 no mesmo mês.
		assertEquals(1, linhas.stream().filter(l -> l.startsWith("88STES")).count());
		assertLinha(linhas, "88STES1122233300018120261130P1            0000000100000000000000900000000002700");
		assertLinha(linhas, "88STITNF44555666000199551  000005001110200000120261201P1");
	}

	@Test
	@Order(4)
	void arquivoDaUFSubstituta() throws Exception {
		gerar("uf", "1", "20261201", "20261202", "GerarArquivoUFSubTrib=T\n");
		// The main file is identical to the one from the first test, so this run only adds the
		// file with the _RJ suffix.
		assertEquals(linhas("sintegra", ARQUIVO), linhas("uf", ARQUIVO));
		List<String> rj = linhas("uf", ARQUIVO + "_RJ");
		// Só as notas do cliente do RJ; sem a compra do fornecedor de SP, o mês fica sem entradas.
		assertFalse(rj.stream().anyMatch(l -> l.startsWith("5044555666000199")));
		// The RJ file still carries an 88SME line for the company's CNPJ, the same one found in
		// register 90.
		assertLinha(rj, "88SME11222333000181");
	}

	@Test
	@Order(5)
	void cupomCanceladoItemIsentoExportacaoETransporte() throws Exception {
		gerar("dia05", "1", "20261205", "20261205", "");
		List<String> linhas = linhas("dia05", "SINTEGRA_1_05122026_05122026");
		// O cupom 13, cancelado: cada item uma vez como CANC, também o item 2, que já fora cancelado.
		assertEquals(List.of("001P1", "002P2"), linhas.stream().filter(l -> l.startsWith("60I")).map(l -> l.substring(39, 44)).toList());
		// O caderno da NF-e 105, com alíquota zero: o total do item vai para isenta ou não tributada.
		assertLinha(linhas, "503344455500010081234567      20261205RJ551  0001056102P" + "0000000004000" + "0".repeat(26) + "0000000004000");
		// Na exportação das NF-e 105 e 106, cada nota com os seus produtos.
		assertEquals(List.of("000105P1", "000105P2", "000106P2"),
				linhas.stream().filter(l -> l.startsWith("86")).map(l -> l.substring(52, 58) + l.substring(71, 85).trim()).toList());
		// O CT-e da transportadora de SP para o cliente do exterior leva o CNPJ e a IE da transportadora.
		assertLinha(linhas, "7055666777000188110111222333  20261205SP57");
	}

	@Test
	@Order(6)
	void empresaNaoEncontradaEReducoesZQueFaltamOuSobram() throws Exception {
		List<Object> dialogos = new CopyOnWriteArrayList<>();
		Thread fechar = Pedido.fecharDialogos(dialogos);
		// Company 9 does not exist: the message appears both in the window log and in a dialog.
		assertTrue(gerar("erros", "9", "20261201", "20261202", "").contains("Empresa não encontrada"));
		fechar.interrupt();
		assertEquals(List.of("Empresa não encontrada"), dialogos);
		// Dia 03: uma redução Z sem cupons; dia 04: um cupom sem redução Z.
		String texto = gerar("erros", "1", "20261203", "20261204", "");
		assertTrue(texto.contains("Existem reduções Z sem lançamentos") && texto.contains("Existem lançamentos sem redução Z cadastrada"), texto);
		// Neither failure leaves any file in the folder.
		assertEquals(0, Files.list(pasta.resolve("erros")).count());
	}

	@Test
	@Order(7)
	void fecharParaAGeracao() throws Exception {
		// Generation runs on its own thread because executar blocks until it finishes, which
		// leaves the test thread free to press Fechar.
		Thread geracao = new Thread(() -> {
			try {
				gerar("fechar", "1", "20261201", "20261202", "");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		geracao.start();
		// Waits until a controller exists and its window shows "Lendo informações", so the click
		// lands while generation is under way.
		while (SintegraParametro.getSintegraCtrl() == null || !SintegraParametro.getSintegraCtrl().getTela().getInformationList().getText().contains("Lendo informações"))
			Thread.sleep(10);
		TelaComunicacao tela = SintegraParametro.getSintegraCtrl().getTela();
		// The click runs on the event thread; the generation must then end, with the window
		// disposed and no file written.
		SwingUtilities.invokeAndWait(() -> tela.getBtFechar().doClick());
		geracao.join();
		assertFalse(tela.isDisplayable());
		assertFalse(Files.exists(pasta.resolve("fechar").resolve(ARQUIVO + ".txt")));
	}
}
