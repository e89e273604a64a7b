/*
 * Delegates contact lookups and object saves and updates to the MmonlineDAO from GmmDAOFactory,
 * fetching and casting it again on each call, so the methods may be called in any order.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.core.exception.GmmSqlException;
import br.com.elrevio.dao.GmmDAOFactory;
import br.com.elrevio.dao.impl.MmonlineDAO;
import br.com.elrevio.entity.mmonline.Contato;

import java.util.List;

public class MmonlineFacade implements IMmonlineFacade{
	private MmonlineDAO mmonlineDAO;

	@Override
	public void save(Object object) throws GmmSqlException {
		mmonlineDAO = (MmonlineDAO) GmmDAOFactory.getMmonlineDAO();
		mmonlineDAO.save(object);
	}

	@Override
	public List<Contato> getMmonlineContatos() {
		mmonlineDAO = (MmonlineDAO) GmmDAOFactory.getMmonlineDAO();
		return mmonlineDAO.getMmonlineContatos();
	}

	@Override
	public void upDate(Object object) throws GmmSqlException {
		mmonlineDAO = (MmonlineDAO) GmmDAOFactory.getMmonlineDAO();
		mmonlineDAO.upDate(object);
	}

	@Override
	public Contato getMmonlineContato(String email, String cpf) throws GmmSqlException {
		mmonlineDAO = (MmonlineDAO) GmmDAOFactory.getMmonlineDAO();
		return mmonlineDAO.getMmonlineContato(email, cpf);
	}

}
