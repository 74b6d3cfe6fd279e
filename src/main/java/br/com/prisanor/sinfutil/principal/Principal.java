/*
 * Entry point that passes the command-line arguments unchanged to
 * CtrlRecebimentoResposta.executar.
 */
package br.com.prisanor.sinfutil.principal;

import br.com.prisanor.sinfutillib.comunicacao.CtrlRecebimentoResposta;

public class Principal 
{
	public static void main(String[] args)
	{
		 CtrlRecebimentoResposta ctrl = new CtrlRecebimentoResposta();
		 ctrl.executar(args);
	}
}
