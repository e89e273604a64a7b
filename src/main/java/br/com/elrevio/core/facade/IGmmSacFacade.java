package br.com.elrevio.core.facade;

/**
 * Fachada do SAC (atendimento).
 */
public interface IGmmSacFacade {

	/** Verifica o acesso à base mm_prod: lê os veículos e os registra no log. */
	void teste();
}
