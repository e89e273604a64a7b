/*
 * Passes each call for users, companies, roles and generic objects straight to the DAO from
 * GmmDAOFactory, adding no logic of its own. Every method fetches that DAO again, casts it to
 * MmProdDAO and stores it in the shared field before delegating, so no setup call or call order is
 * needed.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.dao.GmmDAOFactory;
import br.com.elrevio.dao.impl.MmProdDAO;
import br.com.elrevio.entity.mmprod.Cargo;
import br.com.elrevio.entity.mmprod.Empresa;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;

import java.util.List;

class MmProdFacade implements IMmProdFacade{
	/**
	 * Overwritten by every method before use, so it holds only the DAO fetched by the most recent
	 * call.
	 */
	private MmProdDAO mmProdDAO;

	@Override
	public void save(Object object) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		mmProdDAO.save(object);
	}

	@Override
	public UsuarioDados getUsuarioDados(Integer idUsuariDados) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getUsuarioDados(idUsuariDados);
	}

	@Override
	public List<String> getUsuarios() {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getUsuarios();
	}

	@Override
	public Usuario getUsuario(Integer id_usuario) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getUsuario(id_usuario);
	}

	@Override
	public Empresa getEmpresa(Integer idEmpresa) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getEmpresa(idEmpresa);
	}

	@Override
	public void create(Object object) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		mmProdDAO.create(object);
		
	}

	@Override
	public Usuario getUsuario(String email) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		// Only the email is given; null fills the DAO's second parameter.
		return mmProdDAO.getUsuario(email, null);
	}

	@Override
	public Cargo getCargo(String cargo) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getCargo(cargo);
	}

	
}
