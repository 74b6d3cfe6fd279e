/* Stand-in for the novelty2 framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package br.com.projetusinformatica.novelty2.commons.persistence;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Leva o banco da versão gravada, versão a versão, até a última que tem script; para na primeira
 * versão sem script. A classe de evento de uma versão, quando existe, tem construtor sem argumentos
 * e um método público execute(Connection), chamado depois dos comandos da versão.
 */
public class DatabaseUpdater {

	private final DatabaseUpdaterInfo info;
	private final DatabaseUpdaterSQLController controller;

	public <T extends DatabaseUpdaterInfo & DatabaseUpdaterSQLController> DatabaseUpdater(T info) {
		this.info = info;
		this.controller = info;
	}

	public void prepareDatabase() throws Exception {
		Connection c = info.createConnection();
		try {
			BigDecimal versao = info.prepareDatadaseVersion(lerVersao(c));
			info.validateBeforeExecute();
			while (true) {
				versao = info.nextVersion(versao);
				String sql = info.getVersionStructureSQL(versao);
				if (sql == null) {
					return;
				}
				if (c == null) {
					c = info.createConnection();
				}
				executarVersao(c, versao, sql + controller.formatSQLToAddScript(info.getUpdateVersionSQL(versao)));
				if (info.closeConnectionAfterEachExecute()) {
					c.close();
					c = null;
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private BigDecimal lerVersao(Connection c) throws Exception {
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(info.getDatabaseVersionSQL())) {
			return rs.next() ? rs.getBigDecimal(1) : info.getInitialVersion();
		}
	}

	private void executarVersao(Connection c, BigDecimal versao, String sql) throws Exception {
		c.setAutoCommit(false);
		for (String comando : controller.createSQLsList(sql)) {
			if (comando.trim().isEmpty()) {
				continue;
			}
			try (Statement st = c.createStatement()) {
				st.execute(comando);
			}
			if (controller.isCommitAfterEachCommand()) {
				c.commit();
			}
		}
		Class<?> evento;
		try {
			evento = Class.forName(info.getVersionEventClassName(versao));
		} catch (ClassNotFoundException e) {
			evento = null;
		}
		if (evento != null) {
			try {
				evento.getMethod("execute", Connection.class).invoke(evento.getDeclaredConstructor().newInstance(), c);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		c.commit();
	}
}
