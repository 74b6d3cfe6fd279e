/*
 * Records are added in any order, and gerar runs at the end. It sorts a copy by group and
 * getChaveOrdem, turns each record into its line, appends the 90 lines built from those lines and
 * writes everything at once. The list is never cleared, so a second gerar writes the same records
 * again plus any added since.
 */
package br.com.prisanor.sintegra;

import br.com.prisanor.sintegra.pojo.RegistroTipo;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumTypeGeneration;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the records of a SINTEGRA file (Convênio ICMS 57/95) and writes them, grouped by type
 * in the manual's order, followed by the type 90 totals.
 */
public class GeradorSintegra {

	/**
	 * The manual's order of the groups. 60M, 60A, 60D and 60I form group "60", sorted by day and
	 * equipment; every 88 subtype forms group "88", in the order added.
	 */
	private static final List<String> ORDEM = List.of("10", "11", "50", "51", "53", "54", "55", "56", "57", "60", "60R", "61", "61R", "70", "71", "74", "75", "76", "77",
			"85", "86", "88");

	private final String cnpj;
	private final String ie;
	private final String pastaDestino;
	private final String nomeArquivo;
	private final List<RegistroTipo> registros = new ArrayList<RegistroTipo>();

	/**
	 * The file is always written as text straight to pastaDestino + nomeArquivo, so the generation
	 * type, the temporary folder and the last flag are not used.
	 */
	public GeradorSintegra(String cnpj, String ie, EnumTypeGeneration tipoGeracao, String pastaDestino, String nomeArquivo, String pastaTemporaria, boolean flag) {
		this.cnpj = cnpj;
		this.ie = ie;
		this.pastaDestino = pastaDestino;
		this.nomeArquivo = nomeArquivo;
	}

	public void adicionarRegistro(RegistroTipo registro) {
		registros.add(registro);
	}

	/**
	 * Writes the file in UTF-8 and tells whether it was written. The sort is stable, so records of
	 * the same group and key keep the order in which they were added.
	 */
	public boolean gerar() {
		List<RegistroTipo> ordenados = new ArrayList<RegistroTipo>(registros);
		ordenados.sort(Comparator.comparingInt(GeradorSintegra::getGrupo).thenComparing(RegistroTipo::getChaveOrdem));
		List<String> linhas = new ArrayList<String>();
		for (RegistroTipo registro : ordenados)
			linhas.add(registro.getLinha());
		// Built from the sorted lines before they are appended; gerarRegistros90 adds its own line
		// count to the 99 total.
		linhas.addAll(gerarRegistros90(linhas));
		try {
			// Files.write creates or replaces the file and ends every line, the last one included,
			// with the platform line separator.
			Files.write(Paths.get(pastaDestino + nomeArquivo), linhas, StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static int getGrupo(RegistroTipo registro) {
		String tipo = registro.getTipo();
		// Exact types such as "60R" match first. Others fall back to their first two characters,
		// so "60M" takes 9, the index of "60". A type found neither way gets -1 and sorts before
		// register 10.
		return ORDEM.contains(tipo) ? ORDEM.indexOf(tipo) : ORDEM.indexOf(tipo.substring(0, 2));
	}

	/**
	 * Type 90: CNPJ, IE, then pairs (type, count) of each type 50 to 88 present, and the pair "99"
	 * with the count of every line, the 90 lines included. Nine pairs fit in a line; position 126
	 * holds the number of 90 lines.
	 */
	private List<String> gerarRegistros90(List<String> linhas) {
		Map<String, Integer> totais = new LinkedHashMap<String, Integer>();
		for (String linha : linhas) {
			String tipo = linha.substring(0, 2);
			if (!tipo.equals("10") && !tipo.equals("11"))
				totais.merge(tipo, 1, Integer::sum);
		}
		List<String> pares = new ArrayList<String>();
		totais.forEach((tipo, total) -> pares.add(tipo + RegistroTipo.num(total, 8)));
		// Rounds (pairs + 1) / 9 up, the 1 being the 99 pair: 8 type pairs give 17 / 9 = 1 line,
		// and 9 give 18 / 9 = 2.
		int qtde90 = (pares.size() + 1 + 8) / 9;
		pares.add("99" + RegistroTipo.num(linhas.size() + qtde90, 8));

		List<String> r = new ArrayList<String>();
		// A pair has 10 characters, so nine take 90 of the 95 positions. Every 90 line repeats the
		// CNPJ and IE and holds 2 + 14 + 14 + 95 + 1 = 126 characters.
		for (int i = 0; i < pares.size(); i += 9)
			r.add("90" + RegistroTipo.num(cnpj, 14) + RegistroTipo.txt(ie, 14) + RegistroTipo.txt(String.join("", pares.subList(i, Math.min(i + 9, pares.size()))), 95)
					+ RegistroTipo.num(qtde90, 1));
		return r;
	}
}
