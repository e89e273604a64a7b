package br.com.elrevio.core.facade;

import java.util.List;

/**
 * Fachada dos assinantes.
 */
public interface IGmmAssFacade {

	/** Os e-mails dos usuários cadastrados. */
	List<String> getClientes();
}
