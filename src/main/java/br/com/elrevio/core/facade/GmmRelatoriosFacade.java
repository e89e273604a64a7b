/*
 * Report facade that passes the product straight to MmProdDAO.getRelatoriosNivelHierarquico, which
 * counts distinct readers with an active subscription per hierarchical level.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.dao.GmmDAOFactory;
import br.com.elrevio.entity.mmprod.Produto;
import br.com.elrevio.entity.relatorios.vo.RelatoriosVO;

import java.util.List;

class GmmRelatoriosFacade implements IGmmRelatoriosFacade {

	@Override
	public List<RelatoriosVO> getRelatoriosNivelHierarquico(Produto produto) {
		return GmmDAOFactory.getMmProdDAO().getRelatoriosNivelHierarquico(produto);
	}
}
