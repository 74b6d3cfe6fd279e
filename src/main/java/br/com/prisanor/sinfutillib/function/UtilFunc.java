/*
 * trim drops every character up to space, so a lone tab also counts as blank.
 */
package br.com.prisanor.sinfutillib.function;

public class UtilFunc {

	/**
	 * Nulo, vazio ou só espaços.
	 */
	public static boolean isClear(String valor) {
		return valor == null || valor.trim().isEmpty();
	}
}
