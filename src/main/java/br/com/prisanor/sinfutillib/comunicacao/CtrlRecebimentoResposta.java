/*
 * Loads the request file named by the first argument. It then uses reflection to create the class
 * named by key Classe through its no-argument constructor and to call the public no-argument
 * method named by key Metodo.
 */
package br.com.prisanor.sinfutillib.comunicacao;

/**
 * Recebe o arquivo de requisição, cria a classe indicada em Classe e chama o método Metodo.
 */
public class CtrlRecebimentoResposta {

	public void executar(String[] args) {
		if (args == null || args.length == 0) {
			sair("Informe o arquivo de requisição");
		}
		try {
			ParametroComunicacao.carregar(args[0]);
		} catch (Exception e) {
			sair("Falha lendo o arquivo de requisição \"" + args[0] + "\": " + e.getMessage());
		}
		// sair ends the JVM, so no step after a failure runs; these nulls only satisfy definite
		// assignment.
		Object objeto = null;
		java.lang.reflect.Method metodo = null;
		try {
			Class<?> classe = Class.forName(ParametroComunicacao.getProperty("Classe"));
			metodo = classe.getMethod(ParametroComunicacao.getProperty("Metodo"));
			objeto = classe.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			sair("Classe ou método não encontrado: " + ParametroComunicacao.getProperty("Classe") + "."
					+ ParametroComunicacao.getProperty("Metodo"));
		}
		try {
			metodo.invoke(objeto);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Rethrows what the invoked method itself threw, not the reflection wrapper around it.
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private void sair(String mensagem) {
		System.err.println(mensagem);
		System.exit(1);
	}
}
