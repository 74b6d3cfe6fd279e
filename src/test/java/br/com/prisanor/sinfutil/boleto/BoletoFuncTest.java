/*
 * Tests bank slip bar codes and typed lines. Whole results are requested through the program entry
 * point, and each bank class is also called directly to check the free field of its layout.
 * Helpers verify the 44-digit bar code's general check digit with modulo 11 and the three
 * typed-line fields with modulo 10, then map the typed line back onto the bar code. Error requests
 * must leave an empty response file and open one dialog each, whose texts Pedido.fecharDialogos
 * collects in order.
 */
package br.com.prisanor.sinfutil.boleto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import br.com.prisanor.sinfutil.Pedido;

import org.jboleto.bancos.Bradesco;
import org.jboleto.bancos.Itau;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BoletoFuncTest {

	@TempDir
	Path dir;

	/**
	 * Keys sent with every request: the shared agency, account and agreement data that the banks
	 * draw on.
	 */
	private static final String COMUM = "Classe=br.com.prisanor.sinfutil.boleto.BoletoFunc\nAgencia=0057\nContaCorrente=12345\n"
			+ "DvContaCorrente=7\nCodCedente=1234567\nCodigoCliente=1234567\nCodigoOperacao=003\n";

	private Properties executar(String requisicao) throws Exception {
		Properties p = new Properties();
		// The response is parsed as a properties file, with keys such as CodigoBarras or
		// LinhaDigitavel_1.
		p.load(new StringReader(Pedido.executar(dir, COMUM + requisicao)));
		return p;
	}

	private static int[] digitos(String s) {
		// Maps each character to its digit value, so only all-digit strings may be passed.
		return s.chars().map(c -> c - '0').toArray();
	}

	/** Módulo 10 conferido: com o dígito, pesos 1 e 2 a partir da direita, a soma dos algarismos é múltiplo de 10. */
	private static boolean modulo10Ok(String campoComDv) {
		int[] d = digitos(campoComDv);
		int soma = 0;
		for (int i = 0; i < d.length; i++) {
			// Weights alternate 1 and 2 starting at the rightmost digit, which is the check digit
			// itself; a product above 9 is reduced by 9, the same as summing its two digits: 7x2 =
			// 14 counts as 5.
			int p = d[d.length - 1 - i] * (i % 2 == 0 ? 1 : 2);
			soma += p > 9 ? p - 9 : p;
		}
		return soma % 10 == 0;
	}

	private static void assertCodigoBarras(String cb) {
		assertEquals(44, cb.length());
		// The general check digit at index 4 is left out, leaving 43 digits to weigh.
		int[] d = digitos(cb.substring(0, 4) + cb.substring(5));
		int soma = 0;
		for (int i = 0; i < d.length; i++) {
			// Weights cycle from 2 to 9 starting at the right: the rightmost digit gets 2, and the
			// ninth from the right gets 2 again.
			soma += d[d.length - 1 - i] * (2 + i % 8);
		}
		// Results of 10 or 11, that is remainders 1 and 0, are written as 1; a remainder of 3
		// gives 8.
		int dv = 11 - soma % 11;
		assertEquals(dv == 10 || dv == 11 ? 1 : dv, cb.charAt(4) - '0', cb);
	}

	/** Os três campos com dígito certo e os mesmos números do código de barras. */
	private static void assertLinha(String linha, String cb) {
		// Layout: each field has two digit groups joined by a dot, fields are separated by two
		// spaces, and the line ends with the general check digit and 14 digits of due factor and
		// value.
		assertTrue(linha.matches("\\d{5}\\.\\d{5}  \\d{5}\\.\\d{6}  \\d{5}\\.\\d{6}  \\d  \\d{14}"), linha);
		String l = linha.replace(".", "").replace(" ", "");
		assertTrue(modulo10Ok(l.substring(0, 10)) && modulo10Ok(l.substring(10, 21)) && modulo10Ok(l.substring(21, 32)), linha);
		// With separators removed, the 47 digits are rebuilt in bar code order: bank and currency,
		// then the check digit with factor and value from index 32, then the 25 free-field digits
		// taken from the three fields without their check digits.
		assertEquals(cb, l.substring(0, 4) + l.substring(32) + l.substring(4, 9) + l.substring(10, 20) + l.substring(21, 31));
	}

	private static final String BOLETO = "Metodo=%s\nBanco=%s\nCarteira=9\nNossoNumero=12345678\nDataVencimento=15/03/2024\nValorBoleto=123.45\n";

	@Test
	void linhaDigitavelECodigoBarras() throws Exception {
		String cb = executar(String.format(BOLETO, "getCodigoBarras", "Bradesco")).getProperty("CodigoBarras");
		assertCodigoBarras(cb);
		// Positions 6 to 19 hold factor 9656, since 15/03/2024 is 343 days before 21/02/2025
		// (factor 9999), followed by 123.45 as 0000012345.
		assertEquals("96560000012345", cb.substring(5, 19));
		assertLinha(executar(String.format(BOLETO, "getLinhaDigitavel", "Bradesco")).getProperty("LinhaDigitavel"), cb);
	}

	@Test
	void listaCodigoBarrasLinhaDigitaveis() throws Exception {
		Properties p = executar("Metodo=getListaCodigoBarrasLinhaDigitaveis\nBanco=341\nCarteira=110\nTotalRegistros=2\n"
				+ "ID_1=7\nNossoNumero_1=12345678\nDataVencimento_1=15/03/2024\nValorBoleto_1=123.45\n"
				+ "ID_2=8\nNossoNumero_2=2\nDataVencimento_2=20/01/2025\nValorBoleto_2=1500\n");
		// The response echoes the count and each ID, so results can be matched to the request's
		// items.
		assertEquals("2", p.getProperty("TotalRegistros"));
		assertEquals("8", p.getProperty("ID_2"));
		for (int i = 1; i <= 2; i++) {
			String cb = p.getProperty("CodigoBarras_" + i);
			assertCodigoBarras(cb);
			assertLinha(p.getProperty("LinhaDigitavel_" + i), cb);
			// DAC do nosso número: módulo 10 de agência, conta, carteira e nosso número; o mesmo do código de barras.
			String dac = p.getProperty("DvNossoNumero_" + i);
			assertEquals(cb.substring(30, 31), dac);
			// The prefix is agency 0057 and account 12345 from COMUM; the string passes only if
			// the returned digit is the modulo 10 digit of all that precedes it.
			assertTrue(modulo10Ok("005712345" + cb.substring(19, 30) + dac));
		}
	}

	@Test
	void bancoDoBrasilConvenio6SemCobSemRegistro() throws Exception {
		Properties p = executar("Metodo=getListaCodigoBarrasLinhaDigitaveis\nBanco=001\nCarteira=18\nCodigoCliente=123456\nTotalRegistros=1\n"
				+ "ID_1=9\nNossoNumero_1=12\nDataVencimento_1=15/03/2024\nValorBoleto_1=123.45\n");
		// Free field: agreement 123456, nosso número 12 in 5 digits, agency, account in 8 digits
		// and carteira 18.
		assertEquals("123456" + "00012" + "0057" + "00012345" + "18", p.getProperty("CodigoBarras_1").substring(19));
	}

	private static JBoletoSinf bean(String carteira, String nossoNumero, String codCliente) {
		// Builds the bean directly with the same agency and account as COMUM, so bank classes can
		// be constructed without a request.
		JBoletoSinf b = new JBoletoSinf();
		b.setAgencia("0057");
		b.setContaCorrente("12345");
		b.setCarteira(carteira);
		b.setNossoNumero(nossoNumero);
		b.setCodCliente(codCliente);
		b.setDataVencimento("15/03/2024");
		b.setValorBoleto("123.45");
		b.setCodigoOperacao("003");
		b.setCodigoFornecidoAgencia("00000000");
		return b;
	}

	/** Campos livres (posições 20 a 44) calculados à mão a partir dos layouts dos bancos. */
	@Test
	void camposLivres() {
		// Bradesco: agency, carteira, nosso número in 11 digits, account in 7 digits and a final
		// 0.
		assertEquals("0057" + "09" + "00012345678" + "0012345" + "0", new Bradesco(bean("09", "12345678", null)).getCodigoBarras().substring(19));
		// Itaú: DAC do nosso número 8 (0057 12345 110 12345678) e DAC de agência e conta 7.
		assertEquals("110" + "12345678" + "8" + "0057" + "12345" + "7" + "000", new Itau(bean("110", "12345678", null)).getCodigoBarras().substring(19));
		// Unibanco: pesos 2 a 9 em 12345678901234 somam 297, resto 0, dígito 0; em 2, 2x2 = 4, dígito 11 - 4 = 7.
		assertEquals("5" + "1234567" + "00" + "12345678901234" + "0", new Unibanco(bean("09", "12345678901234", "1234567")).getCodigoBarras().substring(19));
		assertEquals("7", new Unibanco(bean("09", "2", "1234567")).getDvNossoNumero());
		// Banco do Brasil with nosso número 12345678: nosso número in 11 digits, agency, account
		// in 8 digits and carteira; in the agreement variants below, the agreement leads the
		// field.
		assertEquals("00012345678" + "0057" + "00012345" + "18", new BancoBrasil(bean("18", "12345678", null)).getCodigoBarras().substring(19));
		assertEquals("012345" + "00012" + "0057" + "00012345" + "18", new BancoBrasilConvenio6(bean("18", "12", "12345")).getCodigoBarras().substring(19));
		assertEquals("000000" + "1234567" + "0000000012" + "17", new BancoBrasilConvenio7(bean("17", "12", "1234567")).getCodigoBarras().substring(19));
		assertEquals("123456" + "00000000000000012" + "21", new BancoBrasilConvenio7SemRegistro(bean("18", "12", "123456")).getCodigoBarras().substring(19));
		// Caixa: nosso número in 10 digits, agency, operation code 003 and the 8-digit code
		// supplied by the agency.
		assertEquals("0000000012" + "0057" + "003" + "00000000", new CaixaEconomica(bean("09", "12", null)).getCodigoBarras().substring(19));
		// Santander: dígito do nosso número 000000000123 é 11 - (3x2 + 2x3 + 1x4) % 11 = 6.
		assertEquals("9" + "1234567" + "000000000123" + "6" + "0" + "101", new Santander(bean("101", "000000000123", "1234567"), "101").getCodigoBarras().substring(19));
		// Fator: 03/07/2000 é o dia 1000; depois de 21/02/2025 (9999) recomeça em 1000.
		JBoletoSinf b = bean("09", "1", null);
		b.setDataVencimento("03/07/2000");
		assertEquals("1000", b.getFatorVencimento());
		b.setDataVencimento("21/02/2025");
		assertEquals("9999", b.getFatorVencimento());
		b.setDataVencimento("15/01/2027");
		// 15/01/2027 is 693 days after 21/02/2025; since the day after 9999 is 1000, the factor is
		// 1000 + 692 = 1692.
		assertEquals("1692", b.getFatorVencimento());
	}

	@Test
	void errosComDialogo() throws Exception {
		List<Object> textos = new CopyOnWriteArrayList<>();
		// The closer starts before the requests, so each dialog they open is closed and its
		// message recorded in order.
		Thread fechar = Pedido.fecharDialogos(textos);
		String bradesco = String.format(BOLETO, "getCodigoBarras", "Bradesco");
		// Three failures: a non-numeric carteira, a missing Banco key, and an unknown bank name.
		for (String req : List.of(bradesco + "Carteira=AB\n", bradesco.replace("Banco=Bradesco\n", ""), String.format(BOLETO, "getLinhaDigitavel", "Nubank"))) {
			assertTrue(executar(req).isEmpty());
			// An error still leaves a response file, but with zero bytes.
			assertEquals(0, Files.size(dir.resolve("retorno.txt")));
		}
		// Stops the closer before the recorded messages are compared.
		fechar.interrupt();
		assertEquals(List.of("A carteira deve ser numérica", "Banco não informado", "Banco não encontrado"), textos);
	}
}
