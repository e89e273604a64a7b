/*
 * Hands out the facades the portals use; each call constructs a new instance rather than returning
 * a shared, cached one.
 */
package br.com.elrevio.core.facade;

/**
 * Fábrica das fachadas que os portais usam.
 */
public class GmmFacadeFactory {

	public static IGmmFacade getGMMFacade() {
		return new GmmFacade();
	}

	public static IGmmRelatoriosFacade getGmmRelatoriosFacade() {
		return new GmmRelatoriosFacade();
	}

	public static IGmmSacFacade getSacFacade() {
		return new GmmSacFacade();
	}

	public static IGmmAssFacade getAssFacade() {
		return new GmmAssFacade();
	}
}
