package br.com.elrevio.core.facade;

import br.com.elrevio.entity.mmprod.Produto;
import br.com.elrevio.entity.relatorios.vo.RelatoriosVO;

import java.util.List;

/**
 * Relatórios sobre os leitores.
 */
public interface IGmmRelatoriosFacade {

	/** Para cada nível hierárquico, quantos leitores têm inscrição ativa em newsletter do produto. */
	List<RelatoriosVO> getRelatoriosNivelHierarquico(Produto produto);
}
