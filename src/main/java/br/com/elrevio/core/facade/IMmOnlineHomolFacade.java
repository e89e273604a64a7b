package br.com.elrevio.core.facade;

import br.com.elrevio.entity.mmonlinehomol.Empresa;

import java.util.List;

/**
 * Fachada da base de homologação mmonline_homol.
 */
public interface IMmOnlineHomolFacade {

	List<Empresa> getEmpresas();
}
