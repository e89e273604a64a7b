package br.com.elrevio.core.facade;

/**
 * Fábrica das fachadas de dados das bases mm_prod, mmonline e mmonline_homol.
 */
public class FacadeFactory {

	public static IMmProdFacade getMmProdFacade() {
		return new MmProdFacade();
	}

	public static IMmonlineFacade getMmonlineFacade() {
		return new MmonlineFacade();
	}

	public static IMmOnlineHomolFacade getMmonlineHomolFacade() {
		return new MmonlineHomolFacade();
	}
}
