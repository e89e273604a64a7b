/*
 * Prints to standard output each entry returned by getRelatoriosNivelHierarquico for the Produto
 * with id 1, which serves as a manual check of that report query.
 */
package br.com.elrevio.core.tests;

import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.core.facade.IGmmRelatoriosFacade;
import br.com.elrevio.entity.mmprod.Produto;
import br.com.elrevio.entity.relatorios.vo.RelatoriosVO;

public class RelatorioTests {

	
	public static void main(String[] args) {
		Produto produto = new Produto();
		// Only the id is filled in.
		produto.setIdProduto(1);
		IGmmRelatoriosFacade facade = GmmFacadeFactory.getGmmRelatoriosFacade();
		
		// Prints one "descricao : valor" line per entry, so an empty result prints nothing.
		for (RelatoriosVO r: facade.getRelatoriosNivelHierarquico(produto)) {
			System.out.println(r.getDescricao() + " : " + r.getValor());
		}
		
	}
	
}
