/*
 * Integration tests of the database update routine, called through the program's request entry
 * point against a database freshly created in a temporary folder on the local Firebird server.
 * Each test writes a connection file and sends an AtualizacaoBanco request that includes the
 * number of logged users. It then checks the response text and the VERSAOBD version read directly
 * from the database.
 */
package br.com.prisanor.sinfutil.atualizacaobanco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.prisanor.sinfutil.Pedido;

import java.nio.file.Files;
import java.nio.file.Path;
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

	/** Grava o arquivo de conexão e devolve as chaves do pedido de atualizar. */
	private String chaves(String senha, int usuarios) throws Exception {
		Path ini = pasta.resolve("banco.ini");
		// The connection file points at banco.fdb in this test's temporary folder, reached through
		// the local server.
		Files.writeString(ini, "Database=localhost:" + pasta.resolve("banco.fdb") + "\nUser_Name=SYSDBA\nPassword=" + senha + "\n");
		return "ArquivoINI=" + ini + "\nNroUsuariosLogados=" + usuarios + "\n";
	}

	private String executar(String metodo, String chaves) throws Exception {
		return Pedido.executar(pasta, "Classe=" + AtualizacaoBanco.class.getName() + "\nMetodo=" + metodo + "\n" + chaves);
	}

	private String versao() throws Exception {
		// lc_ctype=UTF8 sets the connection character set; the query reads the single VERSOES row
		// for VERSAOBD.
		try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost:" + pasta.resolve("banco.fdb") + "?lc_ctype=UTF8", "SYSDBA", Pedido.senha());
				ResultSet rs = c.createStatement().executeQuery("select VERSAO from VERSOES where SISTEMA = 'VERSAOBD'")) {
			rs.next();
			return rs.getString(1);
		}
	}

	@Test
	void atualizarLevaAoUltimoScriptEParaNoPrimeiroQueFalta() throws Exception {
		Pedido.criarBanco(pasta.resolve("banco.fdb"));
		String chaves = chaves(Pedido.senha(), 1);
		// An empty response means success, and the version moves from 1.00 to 1.01.
		assertEquals("", executar("atualizar", chaves));
		assertEquals("1.01", versao());
		// Sem versao102.sql a segunda vez não executa nada.
		assertEquals("", executar("atualizar", chaves));
		assertEquals("1.01", versao());
	}

	@Test
	void ultimaVersao() throws Exception {
		// The last available version is answered as digits only: 101 stands for 1.01.
		assertEquals("101", executar("ultimaVersao", ""));
	}

	@Test
	void atualizarRecusaUsuariosConectadosESenhaErrada() throws Exception {
		Pedido.criarBanco(pasta.resolve("banco.fdb"));
		// With 2 users logged in the update is refused, and a wrong password fails at connection;
		// neither attempt changes the version.
		assertTrue(executar("atualizar", chaves(Pedido.senha(), 2)).startsWith("Existem usuários conectados ao sistema"));
		assertTrue(executar("atualizar", chaves("errada", 1)).contains("user name and password are not defined"));
		assertEquals("1.00", versao());
	}
}
