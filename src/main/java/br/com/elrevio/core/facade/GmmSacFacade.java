/*
 * Logs, at info level, the id and description of each vehicle that MmProdDAO.getVeiculos returns
 * in id order; nothing goes back to the caller.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.dao.GmmDAOFactory;
import br.com.elrevio.entity.mmprod.Veiculo;

import org.apache.log4j.Logger;

class GmmSacFacade implements IGmmSacFacade {

	Logger log = Logger.getLogger(GmmSacFacade.class);

	@Override
	public void teste() {
		for (Veiculo veiculo : GmmDAOFactory.getMmProdDAO().getVeiculos()) {
			log.info("Veículo " + veiculo.getIdVeiculo() + ": " + veiculo.getDescricao());
		}
	}
}
