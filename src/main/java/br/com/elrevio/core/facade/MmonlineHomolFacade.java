/*
 * Returns the company list from the MmonlineHomolDAO that GmmDAOFactory supplies, fetching and
 * casting it anew on each call rather than reusing one from an earlier call.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.dao.GmmDAOFactory;
import br.com.elrevio.dao.impl.MmonlineHomolDAO;
import br.com.elrevio.entity.mmonlinehomol.Empresa;

import java.util.List;

class MmonlineHomolFacade implements IMmOnlineHomolFacade {
	MmonlineHomolDAO mmonlineHomolDAO;

	@Override
	public List<Empresa> getEmpresas() {
		mmonlineHomolDAO = (MmonlineHomolDAO) GmmDAOFactory.getMmonlineHomolDAO();
		return mmonlineHomolDAO.getEmpresas();
	}

}
