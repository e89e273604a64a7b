/*
 * Declares what the portals ask of mm_prod: user lookup, login and recovery, saving with an
 * alteration note, per-user lists, newsletter subscriptions and mailing pages, and reference lists
 * fetched by id, by description or in full. Instances come from GmmFacadeFactory.getGMMFacade.
 * Many lookups are overloaded on String against Integer or int, so the static type of the argument
 * chooses the query. Most methods declare GmmFacadeException, and many also GmmSqlException.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.core.exception.GmmFacadeException;
import br.com.elrevio.core.exception.GmmSqlException;
import br.com.elrevio.entity.mmprod.Acesso;
import br.com.elrevio.entity.mmprod.AreaAtuacao;
import br.com.elrevio.entity.mmprod.Cargo;
import br.com.elrevio.entity.mmprod.Cidade;
import br.com.elrevio.entity.mmprod.Empresa;
import br.com.elrevio.entity.mmprod.Endereco;
import br.com.elrevio.entity.mmprod.Estado;
import br.com.elrevio.entity.mmprod.LogAlteracao;
import br.com.elrevio.entity.mmprod.Msg;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Nivel;
import br.com.elrevio.entity.mmprod.Pais;
import br.com.elrevio.entity.mmprod.Porte;
import br.com.elrevio.entity.mmprod.Produto;
import br.com.elrevio.entity.mmprod.RamoDeAtividade;
import br.com.elrevio.entity.mmprod.Telefone;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioMsg;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;

import java.util.List;

/**
 * Fachada dos portais para a base mm_prod: usuários, login, newsletters e listas de referência.
 */
public interface IGmmFacade {

	/**
	 * The example calls this with a null cpf to find a reader by e-mail alone; in MmProdDAO the
	 * same query matches a user on either field.
	 */
	Usuario getUsuario(String email, String cpf) throws GmmFacadeException;

	/**
	 * Overloaded with getUsuario(String cpf): a literal getUsuario(null) is ambiguous between the
	 * Integer and String versions and does not compile, so cast the null.
	 */
	Usuario getUsuario(Integer id) throws GmmFacadeException;

	/**
	 * In MmProdDAO, login matches on e-mail while loginUnico also compares the password; both
	 * record an Acesso only when a user is found, and return null otherwise.
	 */
	Usuario login(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException, GmmSqlException;

	Usuario loginUnico(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException;

	boolean recuperaSenha(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException;

	List<Endereco> getEndereco(Usuario usuario) throws GmmFacadeException, GmmSqlException;

	List<Telefone> getTelefones(Usuario usuario) throws GmmFacadeException, GmmSqlException;

	List<Acesso> getAcessos(Usuario usuario) throws GmmFacadeException, GmmSqlException;

	List<LogAlteracao> getLogAlteracao(Usuario usuario) throws GmmFacadeException, GmmSqlException;

	List<Veiculo> getVeiculos() throws GmmFacadeException, GmmSqlException;

	List<NewsLetters> getNewsLetters() throws GmmFacadeException, GmmSqlException;

	List<Cidade> getCidades(Estado estado) throws GmmFacadeException, GmmSqlException;

	List<Estado> getEstados(Pais pais) throws GmmFacadeException, GmmSqlException;

	List<Pais> getPaises() throws GmmFacadeException, GmmSqlException;

	/**
	 * This save takes the note that MmProdDAO stores as a LogAlteracao in the same transaction;
	 * save(Object) takes any entity and no note.
	 */
	Usuario save(Usuario usuario, String IP, Veiculo veiculo, String alteracao) throws GmmFacadeException, GmmSqlException;

	/**
	 * Unlike save, this create declares no exceptions.
	 */
	Usuario create(Usuario usuario, String IP, Veiculo veiculo);

	List<UsuarioNewsLetters> getUsuarioNewsLetters(Usuario usuario) throws GmmFacadeException, GmmSqlException;

	/**
	 * Same arguments as getUsuariosPelaNewsLettersDesinteresados; in MmProdDAO this one lists
	 * active subscriptions and the other cancelled ones, while ativo filters the users' own flag.
	 */
	List<Usuario> getUsuariosPelaNewsLetters(NewsLetters newsLetters, boolean ativo) throws GmmFacadeException, GmmSqlException;

	void save(Object object);

	/**
	 * Pairs with getCountUsuariosPelaNewsLettersMailing: count once, then page; MmProdDAO reads
	 * inicio as inclusive and fim as exclusive, so 0 and 500 give the first 500 users.
	 */
	List<Usuario> getUsuariosPelaNewsLettersMailing(List<Integer> newsLetters, boolean ativo, int inicio, int fim) throws GmmFacadeException, GmmSqlException;

	long getCountUsuariosPelaNewsLettersMailing(List<Integer> newsLetters, boolean ativo) throws GmmFacadeException, GmmSqlException;

	List<String> getUsuarios() throws GmmFacadeException, GmmSqlException;

	AreaAtuacao getAreaAtuacao(String descricao) throws GmmFacadeException, GmmSqlException;

	void create(Object object);

	/**
	 * getNivel(String), getNivel(Integer) and getNivel() differ only by argument; getNivel(null)
	 * is ambiguous just like getUsuario(null).
	 */
	Nivel getNivel(String nivelHierarquico);

	List<Nivel> getNivel() throws GmmFacadeException;

	Empresa getEmpresa(String empresa) throws GmmFacadeException, GmmSqlException;

	List<Empresa> getEmpresas(String empresa) throws GmmFacadeException;

	Porte getPorte(String porte) throws GmmFacadeException, GmmSqlException;

	RamoDeAtividade getRamoDeAtividade(String ramo) throws GmmFacadeException, GmmSqlException;

	RamoDeAtividade getRamoDeAtividade(Integer idRamodeAtividade) throws GmmFacadeException, GmmSqlException;

	/**
	 * With an int parameter here, getPorte(null) is not ambiguous: only getPorte(String) accepts
	 * null, so the description lookup runs.
	 */
	Porte getPorte(int idPorte) throws GmmFacadeException, GmmSqlException;

	List<Usuario> getUsuariosPelaNewsLettersDesinteresados(NewsLetters newsLetters, boolean ativo) throws GmmFacadeException, GmmSqlException;

	Veiculo getVeiculo(Veiculo veiculo) throws GmmFacadeException;

	List<Porte> getPorte() throws GmmFacadeException;

	List<RamoDeAtividade> getRamoDeAtividade() throws GmmFacadeException;

	List<AreaAtuacao> getAreaAtuacao() throws GmmFacadeException;

	List<Cargo> getCargos(String cargo) throws GmmFacadeException;

	Cargo getCargo(String cargo) throws GmmFacadeException;

	Nivel getNivel(Integer idNivelHierarquico) throws GmmFacadeException;

	AreaAtuacao getAreaAtuacao(Integer idAreaAtuacao) throws GmmFacadeException;

	List<Produto> getProdutos() throws GmmFacadeException;

	List<NewsLetters> getNewsLetters(Produto produto) throws GmmFacadeException;

	/**
	 * getNewsLetters(Integer) looks up by id and getNewsLetters(Produto) lists a product's
	 * newsletters; a literal null argument is ambiguous between them.
	 */
	NewsLetters getNewsLetters(Integer idNewsLetters) throws GmmFacadeException;

	/**
	 * In MmProdDAO this marks the subscription inactive instead of deleting it, so the user then
	 * appears among the Desinteresados.
	 */
	void removeContatoNewsLetters(Usuario usuario, NewsLetters newsLetters) throws GmmFacadeException;

	String recuperaLogin(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException;

	/**
	 * visualizado selects either the seen or the unseen messages, never both in one call.
	 */
	List<UsuarioMsg> getMsg(Usuario usuario, boolean visualizado) throws GmmFacadeException;

	List<Msg> getMsgs() throws GmmFacadeException;

	Usuario getUsuario(String cpf) throws GmmFacadeException;

	UsuarioMsg getUsuarioMsg(Integer idUsuarioMsg) throws GmmFacadeException;
}
