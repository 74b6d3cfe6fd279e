// Stands in for the text-generation framework's EnumTypeGeneration (no registry serves it): the kind of output
// that a generator writes. The SINTEGRA generator writes text files only.
package br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated;

public enum EnumTypeGeneration {
	textFile
}
