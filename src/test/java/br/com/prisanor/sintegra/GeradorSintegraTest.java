/*
 * Unit tests of GeradorSintegra and the record classes, with no database. One test adds records in
 * scrambled order and checks that the written file groups them in the manual's order, with
 * 126-character lines and register 90 totals split over two lines. Another builds single records
 * and compares getLinha with the expected fields, tracing each padding and rounding rule. The last
 * expects gerar to return false when the output folder does not exist.
 */
package br.com.prisanor.sintegra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.prisanor.sintegra.pojo.*;
import br.com.projetusinformatica.calima.ger.model.enumerated.*;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumTypeGeneration;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeradorSintegraTest {

	private static final String CNPJ = "12345678000190";

	@TempDir
	Path pasta;

	/**
	 * Fills the date and ECF serial of a 60 record and returns the same object, so it can be built
	 * inline inside an array.
	 */
	private static <T extends Registro60Base> T em(T registro, String data) {
		registro.setData(data);
		registro.setNroSerie("ECF1");
		return registro;
	}

	@Test
	void arquivoSaiAgrupadoNaOrdemDoManualComOsTotais90() throws Exception {
		GeradorSintegra gerador = new GeradorSintegra(CNPJ, "ISENTO", EnumTypeGeneration.textFile, pasta + "/", "s.txt", pasta.toString(), false);
		RegistroTipo[] fora = { new Registro75(), new Registro88SMS(), new Registro70(), new Registro60R(), em(new Registro60D(), "02/03/2024"),
				em(new Registro60M(), "02/03/2024"), new Registro54(), new Registro50(), em(new Registro60A(), "01/03/2024"), em(new Registro60I(), "01/03/2024"),
				em(new Registro60M(), "01/03/2024"), new Registro61R(), new Registro51(), new Registro11(), new Registro10(), new Registro74(), new Registro53(),
				new Registro54(), new Registro85() };
		for (RegistroTipo r : fora)
			gerador.adicionarRegistro(r);
		// The output is s.txt in the temporary folder.
		assertTrue(gerador.gerar());

		// The file is read back here as UTF-8.
		List<String> linhas = Files.readAllLines(pasta.resolve("s.txt"), StandardCharsets.UTF_8);
		// The 60 records are grouped by date: the 01/03 group (60M, 60A, 60I), then the 02/03
		// group (60M, 60D), then 60R. 88SMS shows as 88S because lines starting with 88 take 3
		// characters.
		assertEquals("10 11 50 51 53 54 54 60M 60A 60I 60M 60D 60R 61R 70 74 75 85 88S 90 90",
				linhas.stream().map(l -> l.substring(0, l.startsWith("6") || l.startsWith("88") ? 3 : 2)).collect(Collectors.joining(" ")));
		assertEquals("60M20240301", linhas.get(7).substring(0, 11));
		assertEquals("60M20240302", linhas.get(10).substring(0, 11));
		// Every line is 126 characters long, even for records whose fields are all empty.
		for (String l : linhas)
			assertEquals(126, l.length(), l);
		// 12 pairs (11 types and "99"): nine in the first 90 line, three in the second
		String inicio90 = "90" + CNPJ + "ISENTO        ";
		// Each pair is a type followed by its count in 8 digits: 60 counts all six 60 records, 88
		// counts the single 88SMS. The line ends with spaces and 2, the number of 90 lines.
		assertEquals(inicio90 + "5000000001" + "5100000001" + "5300000001" + "5400000002" + "6000000006" + "6100000001" + "7000000001" + "7400000001"
				+ "7500000001" + "     2", linhas.get(19));
		// 99 counts all 21 lines, both 90 lines included, and the unused space before the final 2
		// is filled with blanks.
		assertEquals(inicio90 + "8500000001" + "8800000001" + "9900000021" + " ".repeat(65) + "2", linhas.get(20));
	}

	@Test
	void camposNasPosicoesDoManual() {
		Registro10 r10 = new Registro10();
		r10.setCgcMF("12.345.678/0001-90");
		r10.setIe("123456789");
		r10.setNome("Empresa de Teste Ltda");
		r10.setMunicipio("Porto Alegre");
		r10.setUf("RS");
		r10.setFax("(51) 3333-4444");
		r10.setDataInicial("01/03/2024");
		r10.setDataFinal("2024-03-31");
		r10.setCodigoConvenio(EnumCodigoConvenio.fromInt(3));
		r10.setCodigoNatureza(EnumCodigoNatureza.fromInt(3));
		r10.setCodigoFinalidade(EnumCodigoFinalidade.fromInt(1));
		// CNPJ and fax keep only their digits, text is space-padded, both date forms become
		// AAAAMMDD, and the three enum fields give 3, 3 and 1.
		assertEquals("10" + CNPJ + "123456789     " + "Empresa de Teste Ltda" + " ".repeat(14) + "Porto Alegre" + " ".repeat(18) + "RS" + "5133334444" + "20240301"
				+ "20240331" + "331", r10.getLinha());

		Registro50 r50 = new Registro50();
		r50.setCnpj(CNPJ);
		r50.setIe("ISENTO");
		r50.setData("05/03/2024");
		r50.setUf("SP");
		r50.setModelo(EnumModeloDocumento.fromStr("55"));
		r50.setSerie("1");
		r50.setNumero("123456789");
		r50.setCfop("5102");
		r50.setEmitente(EnumTipoEmitente.proprio);
		r50.setVrTotal(new BigDecimal("12.34"));
		r50.setVrBaseICMS(new BigDecimal("10.005"));
		r50.setVrICMS(new BigDecimal("1.8"));
		r50.setAliquota(new BigDecimal(99.99));
		r50.setSituacao(EnumSituacaoNota.cancelado);
		String zero13 = "0".repeat(13);
		// Number 123456789 keeps its last 6 digits, 10.005 rounds half up to 1001, and the double
		// 99.99 rounds to 9999 in the 4-position rate.
		assertEquals("50" + CNPJ + "ISENTO        " + "20240305" + "SP" + "55" + "1  " + "456789" + "5102" + "P" + "0000000001234" + "0000000001001" + "0000000000180"
				+ zero13 + zero13 + "9999" + "S", r50.getLinha());

		Registro54 r54 = new Registro54();
		r54.setCnpj(CNPJ);
		r54.setModelo(EnumModeloDocumento.fromStr("01"));
		r54.setSerie("U");
		r54.setNumero("42");
		r54.setCfop("5102");
		r54.setCst("000");
		r54.setNroItem(991);
		r54.setCodigo("PRODUTO-CODIGO-LONGO");
		r54.setQuantidade(new BigDecimal("2.5"));
		r54.setValor(new BigDecimal("100"));
		r54.setVrDescontoDespesasAcessoria(new BigDecimal("0.01"));
		r54.setAliquota(new BigDecimal("7"));
		String zero12 = "0".repeat(12);
		// The code is cut to 14 characters; quantity 2.5 with 3 decimals becomes 00000002500, 0.01
		// becomes 000000000001, and rate 7 becomes 0700.
		assertEquals("54" + CNPJ + "01" + "U  " + "000042" + "5102" + "000" + "991" + "PRODUTO-CODIGO" + "00000002500" + "000000010000" + "000000000001" + zero12
				+ zero12 + zero12 + "0700", r54.getLinha());

		Registro75 r75 = new Registro75();
		r75.setDataInicial("01/03/2024");
		r75.setDataFinal("31/03/2024");
		r75.setCodigo("P1");
		r75.setCodigoNCM("22030000");
		r75.setDescricao("Cerveja");
		r75.setUndMedida("UN");
		r75.setAliquotaIPI(new BigDecimal("15"));
		r75.setAliquotaICMS(new BigDecimal("25"));
		r75.setReducaoBaseICMS(new BigDecimal("33.33"));
		r75.setVrBaseST(new BigDecimal("4.56"));
		// IPI 15 with 2 decimals in 5 positions gives 01500, ICMS 25 gives 2500, 33.33 gives
		// 03333, and 4.56 gives 0000000000456.
		assertEquals("75" + "20240301" + "20240331" + "P1" + " ".repeat(12) + "22030000" + "Cerveja" + " ".repeat(46) + "UN    " + "01500" + "2500" + "03333"
				+ "0000000000456", r75.getLinha());

		// situação tributária/alíquota: a rate gets 2 implied decimals, a code stays text
		Registro60A r60A = em(new Registro60A(), "01/03/2024");
		r60A.setSituacaoTributariaAliquota("18.00");
		// Index 31 follows the 3-character type, the 8-digit date and the 20-character serial.
		assertEquals("1800", r60A.getLinha().substring(31, 35));
		r60A.setSituacaoTributariaAliquota("F");
		assertEquals("F   ", r60A.getLinha().substring(31, 35));
	}

	@Test
	void gerarSemPastaDevolveFalse() {
		GeradorSintegra gerador = new GeradorSintegra(CNPJ, "ISENTO", EnumTypeGeneration.textFile, pasta + "/nao/existe/", "s.txt", pasta.toString(), false);
		gerador.adicionarRegistro(new Registro10());
		// gerar reports the failure by returning false rather than by throwing.
		assertFalse(gerador.gerar());
	}
}
