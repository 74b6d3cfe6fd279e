// Stands in for the commons framework's checked exception (no registry serves it); the repo only names it in
// throws clauses.
package br.com.projetusinformatica.novelty2.commons.exception;

public class NoveltyException extends Exception {

	private static final long serialVersionUID = 1L;
}
