/*
 * Returns the e-mail of every mm_prod user, ordered by id, through a new MmProdDAO from
 * GmmDAOFactory.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.dao.GmmDAOFactory;

import java.util.List;

class GmmAssFacade implements IGmmAssFacade {

	@Override
	public List<String> getClientes() {
		return GmmDAOFactory.getMmProdDAO().getUsuarios();
	}
}
