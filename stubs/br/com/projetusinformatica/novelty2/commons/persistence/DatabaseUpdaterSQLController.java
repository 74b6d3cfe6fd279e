/* Stand-in for the novelty2 framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package br.com.projetusinformatica.novelty2.commons.persistence;

/**
 * Como o script de uma versão vira comandos.
 */
public interface DatabaseUpdaterSQLController {

	/**
	 * O comando que grava a versão, pronto para ir ao fim do script.
	 */
	String formatSQLToAddScript(String updateVersionSQL);

	String[] createSQLsList(String sql);

	boolean isCommitAfterEachCommand();
}
