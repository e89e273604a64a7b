package br.com.elrevio.dao.impl;

import br.com.elrevio.core.util.GmmMd5Util;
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
import br.com.elrevio.entity.mmprod.UsuarioDados;
import br.com.elrevio.entity.mmprod.UsuarioMsg;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;
import br.com.elrevio.entity.relatorios.vo.RelatoriosVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.SessionFactory;

/**
 * DAO da base mm_prod: usuários, suas inscrições em newsletters e as listas de referência.
 */
public class MmProdDAO extends HibernateDAO {

	/** usuários (ativo = :ativo) com inscrição (ativo = :inscrito) em alguma das newsletters */
	private static final String INSCRITOS = "from Usuario u where u.ativo = :ativo and u.idUsuario in"
			+ " (select unl.usuario.idUsuario from UsuarioNewsLetters unl"
			+ " where unl.ativo = :inscrito and unl.newsLetters.idNewsLetters in (:newsLetters))";

	public MmProdDAO(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	public void save(Object object) {
		// saveOrUpdate picks insert or update from the object's identifier state; the lambda
		// returns null only because executa needs a result.
		executa(session -> {
			session.saveOrUpdate(object);
			return null;
		});
	}

	public void create(Object object) {
		// session.save inserts and sets the generated id on the object; the returned id is
		// discarded here.
		executa(session -> session.save(object));
	}

	public Usuario getUsuario(String email, String cpf) {
		// getUsuario(email, null), as in the example, binds :cpf to null, and SQL "cpf = null"
		// matches no row, so only the e-mail decides. With no order by, when the e-mail and CPF
		// match different users, the first row the database returns wins.
		return primeiro("from Usuario where email = :email or cpf = :cpf", "email", email, "cpf", cpf);
	}

	/**
	 * Primary-key lookup; null when no user has that id.
	 */
	public Usuario getUsuario(Integer id) {
		return busca(Usuario.class, id);
	}

	public Usuario getUsuario(String cpf) {
		return primeiro("from Usuario where cpf = :cpf", "cpf", cpf);
	}

	/** Recuperação de login: o usuário do CPF ou do e-mail alternativo informados. */
	public Usuario getUsuario(Usuario usuario, String IP, Veiculo veiculo) {
		// A user matches when either the CPF or the alternate e-mail equals the one given.
		return primeiro("from Usuario where cpf = :cpf or emailAlternativo = :email",
				"cpf", usuario.getCpf(), "email", usuario.getEmailAlternativo());
	}

	public UsuarioDados getUsuarioDados(Integer idUsuarioDados) {
		return busca(UsuarioDados.class, idUsuarioDados);
	}

	public Usuario login(Usuario usuario, String IP, Veiculo veiculo) {
		// Finds the user by e-mail and, when found, records an Acesso; an unknown e-mail returns
		// null and writes nothing.
		return registraAcesso(this.<Usuario>primeiro("from Usuario where email = :email", "email", usuario.getEmail()));
	}

	public Usuario loginUnico(Usuario usuario, String IP, Veiculo veiculo) {
		// The stored senha is compared with GmmMd5Util.getMd5Hex of the given password, so the
		// caller passes the password as typed; a mismatch returns null and writes no Acesso.
		return registraAcesso(this.<Usuario>primeiro("from Usuario where email = :email and senha = :senha",
				"email", usuario.getEmail(), "senha", GmmMd5Util.getMd5Hex(usuario.getSenha())));
	}

	/**
	 * Stamps the Acesso with the current time; create runs its own executa, so the lookup and this
	 * insert are separate transactions, and a failed insert throws GmmSqlException after the
	 * lookup succeeded.
	 */
	private Usuario registraAcesso(Usuario usuario) {
		if (null != usuario) {
			Acesso acesso = new Acesso();
			acesso.setDtAcesso(new Date());
			acesso.setUsuario(usuario);
			create(acesso);
		}
		return usuario;
	}

	/** Novo usuário, ativo, cadastrado agora pelo veículo. */
	public Usuario create(Usuario usuario, String IP, Veiculo veiculo) {
		// cadastra runs before the insert so the new row already carries ativo, dtCadastro and the
		// vehicle.
		cadastra(usuario, veiculo);
		create((Object) usuario);
		return usuario;
	}

	/**
	 * Defaults for a new user, applied by create and by save when the user has no id yet.
	 */
	private void cadastra(Usuario usuario, Veiculo veiculo) {
		usuario.setAtivo(true);
		usuario.setDtCadastro(new Date());
		usuario.setVeiculos(veiculo);
	}

	/** Grava (inclui ou altera) o usuário e os seus dados, e registra a alteração. */
	public Usuario save(Usuario usuario, String IP, Veiculo veiculo, String alteracao) {
		// A null id marks a new user, who gets the cadastra defaults; an existing user keeps its
		// stored registration data.
		if (null == usuario.getIdUsuario()) {
			cadastra(usuario, veiculo);
		}
		// User and LogAlteracao share one transaction, so a Hibernate failure rolls both back.
		return executa(session -> {
			session.saveOrUpdate(usuario);
			LogAlteracao logAlteracao = new LogAlteracao();
			logAlteracao.setDtAlteracao(new Date());
			logAlteracao.setAlteracao(alteracao);
			logAlteracao.setUsuario(usuario);
			session.save(logAlteracao);
			return usuario;
		});
	}

	public List<String> getUsuarios() {
		// Only the e-mail column, ordered by id, which GmmAssFacade returns as its client list.
		return lista("select email from Usuario order by idUsuario");
	}

	public List<Endereco> getEndereco(Usuario usuario) {
		return doUsuario(Endereco.class, usuario);
	}

	public List<Telefone> getTelefones(Usuario usuario) {
		return doUsuario(Telefone.class, usuario);
	}

	public List<Acesso> getAcessos(Usuario usuario) {
		return doUsuario(Acesso.class, usuario);
	}

	public List<LogAlteracao> getLogAlteracao(Usuario usuario) {
		return doUsuario(LogAlteracao.class, usuario);
	}

	/**
	 * The example prints these rows with their ativo flag, cancelled ones included, since
	 * doUsuario does not filter on ativo.
	 */
	public List<UsuarioNewsLetters> getUsuarioNewsLetters(Usuario usuario) {
		return doUsuario(UsuarioNewsLetters.class, usuario);
	}

	/**
	 * Shared query for a user's child rows: Telefone.class yields "from <full class name> where
	 * usuario.idUsuario = :usuario order by id". Each entity needs a usuario association, and
	 * HQL's id names the identifier whatever its field is called.
	 */
	private <T> List<T> doUsuario(Class<T> classe, Usuario usuario) {
		return lista("from " + classe.getName() + " where usuario.idUsuario = :usuario order by id",
				"usuario", usuario.getIdUsuario());
	}

	public List<UsuarioMsg> getMsg(Usuario usuario, boolean visualizado) {
		return lista("from UsuarioMsg where usuario.idUsuario = :usuario and visualizado = :visualizado",
				"usuario", usuario.getIdUsuario(), "visualizado", visualizado);
	}

	public UsuarioMsg getUsuarioMsg(Integer idUsuarioMsg) {
		return busca(UsuarioMsg.class, idUsuarioMsg);
	}

	public List<Msg> getMsgs() {
		return todos(Msg.class);
	}

	public List<Usuario> getUsuariosPelaNewsLetters(NewsLetters newsLetters, boolean ativo) {
		// Active subscriptions (inscrito true) to this one newsletter; singletonList is needed
		// because INSCRITOS uses in (:newsLetters), which consulta binds only from a Collection.
		return lista(INSCRITOS + " order by u.idUsuario", "ativo", ativo, "inscrito", true,
				"newsLetters", Collections.singletonList(newsLetters.getIdNewsLetters()));
	}

	public List<Usuario> getUsuariosPelaNewsLettersDesinteresados(NewsLetters newsLetters, boolean ativo) {
		// Same query with inscrito false: users whose subscription to this newsletter was
		// cancelled, as removeContatoNewsLetters leaves it.
		return lista(INSCRITOS + " order by u.idUsuario", "ativo", ativo, "inscrito", false,
				"newsLetters", Collections.singletonList(newsLetters.getIdNewsLetters()));
	}

	/** Página do mailing: os inscritos de inicio (inclusive) a fim (exclusive). */
	@SuppressWarnings("unchecked")
	public List<Usuario> getUsuariosPelaNewsLettersMailing(List<Integer> newsLetters, boolean ativo, int inicio, int fim) {
		// Paging example: inicio 100 and fim 150 skip 100 rows and return at most 50; ordering by
		// idUsuario keeps the pages consistent between calls.
		return executa(session -> consulta(session, INSCRITOS + " order by u.idUsuario", "ativo", ativo, "inscrito", true,
				"newsLetters", newsLetters).setFirstResult(inicio).setMaxResults(fim - inicio).list());
	}

	public long getCountUsuariosPelaNewsLettersMailing(List<Integer> newsLetters, boolean ativo) {
		// Counts the same rows the mailing pages walk, without the order by; HQL count yields a
		// single Long row, unboxed to long here.
		return this.<Long>primeiro("select count(u) " + INSCRITOS, "ativo", ativo, "inscrito", true, "newsLetters", newsLetters);
	}

	/** Cancela a inscrição do usuário na newsletter. */
	public void removeContatoNewsLetters(Usuario usuario, NewsLetters newsLetters) {
		// Bulk HQL update: it only flips ativo to false and keeps the rows, so the Desinteresados
		// query still finds them; a user with no subscription is left as is, with no row added.
		executa(session -> consulta(session, "update UsuarioNewsLetters set ativo = false"
				+ " where usuario.idUsuario = :usuario and newsLetters.idNewsLetters = :newsLetters",
				"usuario", usuario.getIdUsuario(), "newsLetters", newsLetters.getIdNewsLetters()).executeUpdate());
	}

	/** Para cada nível hierárquico, os leitores distintos com inscrição ativa em newsletter do produto. */
	public List<RelatoriosVO> getRelatoriosNivelHierarquico(Produto produto) {
		// One row per Nivel in id order, with a correlated subquery counting distinct users whose
		// UsuarioDados (joined on the user's id) has that level and who hold an active
		// subscription to one of the product's newsletters; a level with no readers still comes
		// back with 0.
		List<Object[]> linhas = lista("select n.descricao, (select count(distinct unl.usuario.idUsuario)"
				+ " from UsuarioNewsLetters unl, UsuarioDados d where d.nivel = n and d.idUsuarioDados = unl.usuario.idUsuario"
				+ " and unl.ativo = true and unl.newsLetters.produto.idProduto = :produto)"
				+ " from Nivel n order by n.idNivel", "produto", produto.getIdProduto());
		List<RelatoriosVO> relatorio = new ArrayList<RelatoriosVO>();
		for (Object[] linha : linhas) {
			// Column 0 is the level description and column 1 the count, which Hibernate returns as
			// Long.
			relatorio.add(new RelatoriosVO((String) linha[0], (Long) linha[1]));
		}
		return relatorio;
	}

	public List<Veiculo> getVeiculos() {
		return todos(Veiculo.class);
	}

	public Veiculo getVeiculo(Integer idVeiculo) {
		return busca(Veiculo.class, idVeiculo);
	}

	public List<NewsLetters> getNewsLetters() {
		return todos(NewsLetters.class);
	}

	public List<NewsLetters> getNewsLetters(Produto produto) {
		return lista("from NewsLetters where produto.idProduto = :produto order by idNewsLetters", "produto", produto.getIdProduto());
	}

	public NewsLetters getNewsLetters(Integer idNewsLetters) {
		return busca(NewsLetters.class, idNewsLetters);
	}

	public List<Produto> getProdutos() {
		return todos(Produto.class);
	}

	public List<Pais> getPaises() {
		return todos(Pais.class);
	}

	public List<Estado> getEstados(Pais pais) {
		// Compares the association with the entity, so Hibernate binds the Pais identifier.
		return lista("from Estado where pais = :pais order by idEstado", "pais", pais);
	}

	public List<Cidade> getCidades(Estado estado) {
		return lista("from Cidade where estado = :estado order by idCidade", "estado", estado);
	}

	public AreaAtuacao getAreaAtuacao(String descricao) {
		return porDescricao(AreaAtuacao.class, descricao);
	}

	public AreaAtuacao getAreaAtuacao(Integer idAreaAtuacao) {
		return busca(AreaAtuacao.class, idAreaAtuacao);
	}

	public List<AreaAtuacao> getAreaAtuacao() {
		return todos(AreaAtuacao.class);
	}

	public Nivel getNivel(String nivelHierarquico) {
		return porDescricao(Nivel.class, nivelHierarquico);
	}

	public Nivel getNivel(Integer idNivelHierarquico) {
		return busca(Nivel.class, idNivelHierarquico);
	}

	public List<Nivel> getNivel() {
		return todos(Nivel.class);
	}

	public Porte getPorte(String porte) {
		return porDescricao(Porte.class, porte);
	}

	public Porte getPorte(int idPorte) {
		return busca(Porte.class, idPorte);
	}

	public List<Porte> getPorte() {
		return todos(Porte.class);
	}

	public RamoDeAtividade getRamoDeAtividade(String ramo) {
		return porDescricao(RamoDeAtividade.class, ramo);
	}

	public RamoDeAtividade getRamoDeAtividade(Integer idRamoDeAtividade) {
		return busca(RamoDeAtividade.class, idRamoDeAtividade);
	}

	public List<RamoDeAtividade> getRamoDeAtividade() {
		return todos(RamoDeAtividade.class);
	}

	public Cargo getCargo(String cargo) {
		return porDescricao(Cargo.class, cargo);
	}

	public List<Cargo> getCargos(String cargo) {
		// Substring search: "ger" becomes "%ger%", and a null cargo becomes "%null%"; % or _ typed
		// by the caller act as wildcards.
		return lista("from Cargo where descricao like :cargo order by descricao", "cargo", "%" + cargo + "%");
	}

	public Empresa getEmpresa(String empresa) {
		// Exact name match; if several companies share the name, the first row returned wins.
		return primeiro("from Empresa where nomeEmpresa = :empresa", "empresa", empresa);
	}

	public Empresa getEmpresa(Integer idEmpresa) {
		return busca(Empresa.class, idEmpresa);
	}

	public List<Empresa> getEmpresas(String empresa) {
		// Same substring pattern as getCargos, ordered by company name.
		return lista("from Empresa where nomeEmpresa like :empresa order by nomeEmpresa", "empresa", "%" + empresa + "%");
	}

	private <T> T porDescricao(Class<T> classe, String descricao) {
		// Exact match on descricao; a null descricao binds "= null" and finds nothing.
		return primeiro("from " + classe.getName() + " where descricao = :descricao", "descricao", descricao);
	}

	private <T> List<T> todos(Class<T> classe) {
		// The whole table, ordered by its identifier through HQL's id.
		return lista("from " + classe.getName() + " order by id");
	}
}
