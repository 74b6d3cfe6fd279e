/*
 * Holds one static SintegraCtrl for the whole process. Readers see whatever setSintegraCtrl stored
 * last, and null before the first call.
 */
package br.com.prisanor.sinfutil.sintegra.controle;

/**
 * Guarda o controle da geração em andamento, lido pelas threads e DAOs.
 */
public class SintegraParametro {

	private static SintegraCtrl sintegraCtrl;

	public static SintegraCtrl getSintegraCtrl() {
		return sintegraCtrl;
	}

	public static void setSintegraCtrl(SintegraCtrl sintegraCtrl) {
		SintegraParametro.sintegraCtrl = sintegraCtrl;
	}
}
