package br.com.prisanor.sinfutil.atualizacaobanco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.prisanor.sinfutillib.comunicacao.CtrlRecebimentoResposta;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * As rotinas pela entrada do programa, num banco novo que db/criar_banco.sh cria no Firebird local.
 * Sem o servidor os testes falham.
 */
class AtualizacaoBancoTest {

	@TempDir
	Path pasta;

	private String senha() throws Exception {
		for (String linha : Files.readAllLines(Path.of("/etc/firebird/3.0/SYSDBA.password"))) {
			if (linha.startsWith("ISC_PASSWORD="))
				return linha.substring(13).replace("\"", "");
		}
		throw new IllegalStateException("ISC_PASSWORD ausente");
	}

	/** Cria o banco (VERSAOBD = 1.00); a pasta precisa aceitar escrita do usuário firebird. */
	private void criarBanco() throws Exception {
		Files.setPosixFilePermissions(pasta, PosixFilePermissions.fromString("rwxrwxrwx"));
		Process p = new ProcessBuilder("sh", "db/criar_banco.sh", pasta.resolve("banco.fdb").toString()).inheritIO().start();
		assertEquals(0, p.waitFor());
	}

	/** Grava o arquivo de conexão e devolve as chaves do pedido de atualizar. */
	private String chaves(String senha, int usuarios) throws Exception {
		Path ini = pasta.resolve("banco.ini");
		Files.writeString(ini, "Database=localhost:" + pasta.resolve("banco.fdb") + "\nUser_Name=SYSDBA\nPassword=" + senha + "\n");
		return "ArquivoINI=" + ini + "\nNroUsuariosLogados=" + usuarios + "\n";
	}

	private String executar(String metodo, String chaves) throws Exception {
		Path pedido = pasta.resolve("pedido.txt");
		Path retorno = pasta.resolve("retorno.txt");
		Files.writeString(pedido, "Classe=" + AtualizacaoBanco.class.getName() + "\nMetodo=" + metodo
				+ "\nArquivoRetorno=" + retorno + "\n" + chaves, StandardCharsets.ISO_8859_1);
		new CtrlRecebimentoResposta().executar(new String[] { pedido.toString() });
		return Files.readString(retorno, StandardCharsets.ISO_8859_1);
	}

	private String versao() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost:" + pasta.resolve("banco.fdb") + "?lc_ctype=UTF8", "SYSDBA", senha());
				ResultSet rs = c.createStatement().executeQuery("select VERSAO from VERSOES where SISTEMA = 'VERSAOBD'")) {
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	void atualizarLevaAoUltimoScriptEParaNoPrimeiroQueFalta() throws Exception {
		criarBanco();
		String chaves = chaves(senha(), 1);
		assertEquals("", executar("atualizar", chaves));
		assertEquals("1.01", versao());
		// Sem versao102.sql a segunda vez não executa nada.
		assertEquals("", executar("atualizar", chaves));
		assertEquals("1.01", versao());
	}

	@Test
	void ultimaVersao() throws Exception {
		assertEquals("101", executar("ultimaVersao", ""));
	}

	@Test
	void atualizarRecusaUsuariosConectadosESenhaErrada() throws Exception {
		criarBanco();
		assertTrue(executar("atualizar", chaves(senha(), 2)).startsWith("Existem usuários conectados ao sistema"));
		assertTrue(executar("atualizar", chaves("errada", 1)).contains("user name and password are not defined"));
		assertEquals("1.00", versao());
	}
}
