/*
 * Narrow data facade over mm_prod, obtained from FacadeFactory.getMmProdFacade; unlike IGmmFacade
 * it declares no checked exceptions.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.entity.mmprod.Cargo;
import br.com.elrevio.entity.mmprod.Empresa;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;

import java.util.List;

/**
 * Fachada de dados da base mm_prod.
 */
public interface IMmProdFacade {

	void save(Object object);

	UsuarioDados getUsuarioDados(Integer idUsuariDados);

	List<String> getUsuarios();

	/**
	 * Overloaded with getUsuario(String email): a literal null argument is ambiguous and must be
	 * cast.
	 */
	Usuario getUsuario(Integer id_usuario);

	Empresa getEmpresa(Integer idEmpresa);

	void create(Object object);

	Usuario getUsuario(String email);

	Cargo getCargo(String cargo);
}
