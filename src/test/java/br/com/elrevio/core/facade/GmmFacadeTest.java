/*
 * Tests the portal facade from GmmFacadeFactory against mm_prod. Each test builds its own rows
 * with unique values from unico and asserts only on those, so rows left by earlier runs do not
 * disturb it. The package-visible static helpers are also used by FacadesTest. veiculo and
 * newsLetters build bare objects that carry only an id, enough to point at existing rows. id reads
 * the @Id field by reflection, so ids can be compared for entities without a getter.
 */
package br.com.elrevio.core.facade;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elrevio.core.util.GmmMd5Util;
import br.com.elrevio.entity.mmprod.*;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.persistence.Id;

import org.junit.Test;

/**
 * A fachada dos portais (GmmFacadeFactory.getGMMFacade()) sobre a base mm_prod; cada teste cria os seus dados.
 */
public class GmmFacadeTest {

	static final String IP = "127.0.0.1";
	/**
	 * Static, so a single facade instance serves every test in the class.
	 */
	private static final IGmmFacade facade = GmmFacadeFactory.getGMMFacade();

	static String unico(String prefixo) {
		// The nanoTime suffix keeps e-mails, CPFs and descriptions distinct between calls, so
		// lookups by them find this test's row.
		return prefixo + System.nanoTime();
	}

	/** Usuário novo, com dados pessoais do nível informado (ou sem nível). */
	static Usuario novoUsuario(Nivel nivel) {
		Usuario usuario = new Usuario();
		usuario.setEmail(unico("f") + "@teste.example");
		usuario.setEmailAlternativo(unico("alt") + "@teste.example");
		usuario.setCpf(unico("cpf"));
		// The stored value is the MD5 hex of the test password. loginUnicoConfereASenha then sends
		// the plain password, so the facade is expected to hash it before comparing.
		usuario.setSenha(GmmMd5Util.getMd5Hex("s3nha"));
		UsuarioDados dados = new UsuarioDados();
		dados.setUsuario(usuario);
		dados.setNivel(nivel);
		usuario.setUsuarioDados(dados);
		// Per getUsuarioPorEmailCpfEId, a user created this way comes back active and linked to
		// vehicle 1. loginPorEmailRegistraOAcesso finds exactly one access after a later login, so
		// creation itself records none.
		return facade.create(usuario, IP, veiculo(1));
	}

	/**
	 * The subscription is always on vehicle 1 and dated now; ativo sets only the subscription's
	 * own flag.
	 */
	static void inscreve(Usuario usuario, int idNewsLetters, boolean ativo) {
		UsuarioNewsLetters inscricao = new UsuarioNewsLetters();
		inscricao.setUsuario(usuario);
		inscricao.setNewsLetters(newsLetters(idNewsLetters));
		inscricao.setVeiculo(veiculo(1));
		inscricao.setAtivo(ativo);
		inscricao.setDtSelecao(new Date());
		facade.create(inscricao);
	}

	static Veiculo veiculo(int id) {
		Veiculo veiculo = new Veiculo();
		veiculo.setIdVeiculo(id);
		return veiculo;
	}

	static NewsLetters newsLetters(int id) {
		NewsLetters newsLetters = new NewsLetters();
		newsLetters.setIdNewsLetters(id);
		return newsLetters;
	}

	/**
	 * With a null password this builds the login-by-e-mail-only case.
	 */
	private static Usuario soEmail(String email, String senha) {
		Usuario usuario = new Usuario();
		usuario.setEmail(email);
		usuario.setSenha(senha);
		return usuario;
	}

	/** O id de uma entidade, lido do seu campo @Id (várias não têm getter). */
	static Object id(Object entidade) {
		// getDeclaredFields sees only the class's own fields, not inherited ones. The first field
		// annotated @Id wins, and a class without one raises IllegalArgumentException.
		for (Field campo : entidade.getClass().getDeclaredFields()) {
			if (campo.isAnnotationPresent(Id.class)) {
				// The @Id fields are private, so reflection must unlock them before reading.
				campo.setAccessible(true);
				try {
					return campo.get(entidade);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		throw new IllegalArgumentException("sem @Id: " + entidade);
	}

	static List<Object> ids(List<?> entidades) {
		// Order is kept, so tests can compare ordered lists as well as membership.
		return entidades.stream().map(GmmFacadeTest::id).collect(Collectors.toList());
	}

	@Test
	public void loginPorEmailRegistraOAcesso() {
		Usuario usuario = novoUsuario(null);
		// login by e-mail alone must return the user and record exactly one access; an unknown
		// e-mail gives null.
		assertEquals(usuario.getIdUsuario(), facade.login(soEmail(usuario.getEmail(), null), IP, veiculo(1)).getIdUsuario());
		assertEquals(1, facade.getAcessos(usuario).size());
		assertNull(facade.login(soEmail(unico("x") + "@teste.example", null), IP, veiculo(1)));
	}

	@Test
	public void loginUnicoConfereASenha() {
		Usuario usuario = novoUsuario(null);
		assertEquals(usuario.getIdUsuario(), facade.loginUnico(soEmail(usuario.getEmail(), "s3nha"), IP, veiculo(1)).getIdUsuario());
		assertNull(facade.loginUnico(soEmail(usuario.getEmail(), "errada"), IP, veiculo(1)));
	}

	@Test
	public void recuperaLoginPeloCpfOuPeloEmailAlternativo() {
		Usuario usuario = novoUsuario(null);
		Usuario porCpf = new Usuario();
		porCpf.setCpf(usuario.getCpf());
		// recuperaLogin returns the login e-mail, found either by CPF or by alternative e-mail. An
		// unknown CPF gives null.
		assertEquals(usuario.getEmail(), facade.recuperaLogin(porCpf, IP, veiculo(1)));
		Usuario porAlternativo = new Usuario();
		porAlternativo.setEmailAlternativo(usuario.getEmailAlternativo());
		assertEquals(usuario.getEmail(), facade.recuperaLogin(porAlternativo, IP, veiculo(1)));
		porCpf.setCpf(unico("cpf"));
		assertNull(facade.recuperaLogin(porCpf, IP, veiculo(1)));
	}

	@Test
	public void saveGravaERegistraAAlteracao() {
		Usuario usuario = novoUsuario(null);
		usuario.setEmailAlternativo(unico("novo") + "@teste.example");
		// The four-argument save stores the change and adds exactly one log entry, whose text is
		// the given description.
		facade.save(usuario, IP, veiculo(1), "Alteração de e-mail");
		assertEquals(usuario.getEmailAlternativo(), facade.getUsuario(usuario.getIdUsuario()).getEmailAlternativo());
		List<LogAlteracao> log = facade.getLogAlteracao(usuario);
		assertEquals(1, log.size());
		assertEquals("Alteração de e-mail", log.get(0).getAlteracao());
	}

	@Test
	public void saveDeUsuarioNovoOCadastraAtivoPeloVeiculo() {
		Usuario usuario = soEmail(unico("f") + "@teste.example", null);
		// Saving a user that is not yet stored registers it, active and linked to the given
		// vehicle (here 21), and logs the description.
		facade.save(usuario, IP, veiculo(21), "Cadastro");
		Usuario gravado = facade.getUsuario(usuario.getEmail(), null);
		assertTrue(gravado.isAtivo());
		assertEquals(Integer.valueOf(21), gravado.getVeiculos().getIdVeiculo());
		assertEquals("Cadastro", facade.getLogAlteracao(gravado).get(0).getAlteracao());
	}

	@Test
	public void getUsuarioPorEmailCpfEId() {
		Usuario usuario = novoUsuario(null);
		Integer id = usuario.getIdUsuario();
		assertEquals(id, facade.getUsuario(usuario.getEmail(), null).getIdUsuario());
		// On this facade the single-String getUsuario takes the CPF, while the two-argument form
		// takes the e-mail or the CPF.
		assertEquals(id, facade.getUsuario(null, usuario.getCpf()).getIdUsuario());
		assertEquals(id, facade.getUsuario(usuario.getCpf()).getIdUsuario());
		Usuario porId = facade.getUsuario(id);
		assertEquals(usuario.getEmail(), porId.getEmail());
		// getIdVeiculo() == 1 unboxes the Integer, so values are compared, not references.
		assertTrue(porId.isAtivo() && porId.getVeiculos().getIdVeiculo() == 1);
		assertTrue(facade.getUsuarios().contains(usuario.getEmail()));
		assertNull(facade.getUsuario(unico("x") + "@teste.example", null));
	}

	@Test
	public void createESaveDeObjeto() {
		Usuario usuario = soEmail(unico("f") + "@teste.example", null);
		facade.create(usuario);
		usuario.setCpf(unico("cpf"));
		// create followed by save on the same instance must persist the later CPF change.
		facade.save(usuario);
		assertEquals(usuario.getCpf(), facade.getUsuario(usuario.getEmail(), null).getCpf());
	}

	@Test
	public void enderecosETelefonesDoUsuario() {
		Usuario usuario = novoUsuario(null);
		Endereco endereco = new Endereco();
		endereco.setUsuario(usuario);
		endereco.setLogradouro(unico("Rua "));
		facade.create(endereco);
		Telefone telefone = new Telefone();
		telefone.setUsuario(usuario);
		telefone.setNumero(unico("9"));
		facade.create(telefone);
		assertEquals(singletonList(endereco.getLogradouro()),
				facade.getEndereco(usuario).stream().map(Endereco::getLogradouro).collect(Collectors.toList()));
		assertEquals(singletonList(telefone.getIdTelefone()), ids(facade.getTelefones(usuario)));
	}

	@Test
	public void usuarioSemRegistrosTemListasVazias() {
		Usuario usuario = novoUsuario(null);
		assertTrue(facade.getEndereco(usuario).isEmpty());
		assertTrue(facade.getTelefones(usuario).isEmpty());
		assertTrue(facade.getAcessos(usuario).isEmpty());
		assertTrue(facade.getLogAlteracao(usuario).isEmpty());
		assertTrue(facade.getUsuarioNewsLetters(usuario).isEmpty());
		assertTrue(facade.getMsg(usuario, false).isEmpty());
	}

	@Test
	public void veiculosNewsLettersEProdutos() {
		// containsAll is used because the base may hold more rows than these.
		assertTrue(ids(facade.getVeiculos()).containsAll(asList(1, 2, 3, 4, 21, 22, 23)));
		assertEquals("Cannes", facade.getVeiculo(veiculo(21)).getDescricao());
		assertTrue(ids(facade.getNewsLetters()).containsAll(asList(1, 2, 3, 4, 5, 21, 22, 23, 43, 44)));
		Produto proxxima = new Produto();
		proxxima.setIdProduto(2);
		// For produto 2 the list must be exactly [2, 3], in this order.
		assertEquals(asList(2, 3), ids(facade.getNewsLetters(proxxima)));
		// getNewsLetters(int) looks up by id, while getVeiculo takes a Veiculo that carries only
		// its id.
		assertEquals("Cannes", facade.getNewsLetters(22).getDescricao());
		assertTrue(ids(facade.getProdutos()).containsAll(asList(1, 2, 3, 4)));
	}

	@Test
	public void paisesEstadosECidades() {
		Pais pais = new Pais();
		facade.create(pais);
		Estado estado = new Estado();
		estado.setPais(pais);
		facade.create(estado);
		Cidade cidade = new Cidade();
		cidade.setEstado(estado);
		facade.create(cidade);
		assertTrue(ids(facade.getPaises()).contains(id(pais)));
		// A fresh Pais has exactly one Estado and that Estado one Cidade, hence the singleton
		// lists.
		assertEquals(singletonList(id(estado)), ids(facade.getEstados(pais)));
		assertEquals(singletonList(id(cidade)), ids(facade.getCidades(estado)));
	}

	@Test
	public void areaNivelPorteERamoPorDescricaoPorIdETodos() {
		AreaAtuacao area = new AreaAtuacao();
		area.setDescricao(unico("Área "));
		// Each method reference picks its overload from the target type: Function<String, ?> takes
		// the description, Function<Integer, ?> the id, and Supplier the full list.
		confere(area, area.getDescricao(), facade::getAreaAtuacao, facade::getAreaAtuacao, facade::getAreaAtuacao);
		Nivel nivel = new Nivel();
		nivel.setDescricao(unico("Nível "));
		confere(nivel, nivel.getDescricao(), facade::getNivel, facade::getNivel, facade::getNivel);
		Porte porte = new Porte();
		porte.setDescricao(unico("Porte "));
		confere(porte, porte.getDescricao(), facade::getPorte, facade::getPorte, facade::getPorte);
		RamoDeAtividade ramo = new RamoDeAtividade();
		ramo.setDescricao(unico("Ramo "));
		confere(ramo, ramo.getDescricao(), facade::getRamoDeAtividade, facade::getRamoDeAtividade, facade::getRamoDeAtividade);
	}

	private static void confere(Object cadastro, String descricao, Function<String, ?> porDescricao,
			Function<Integer, ?> porId, Supplier<List<?>> todos) {
		facade.create(cadastro);
		// The id exists only after create, so it is read from the @Id field afterwards.
		Integer id = (Integer) id(cadastro);
		assertEquals(id, id(porDescricao.apply(descricao)));
		assertEquals(id, id(porId.apply(id)));
		assertTrue(ids(todos.get()).contains(id));
	}

	@Test
	public void empresasECargosPorNomeEPorParte() {
		String marca = unico("Marca");
		Empresa empresa = new Empresa();
		empresa.setNomeEmpresa(marca + " Comunicação Ltda");
		facade.create(empresa);
		assertEquals(empresa.getIdEmpresa(), facade.getEmpresa(empresa.getNomeEmpresa()).getIdEmpresa());
		// The marca sits at the start of the company name and at the end of the job title. Both
		// partial lookups must match it, and since marca is unique, only this row matches.
		assertEquals(singletonList(empresa.getIdEmpresa()), ids(facade.getEmpresas(marca)));
		Cargo cargo = new Cargo();
		cargo.setDescricao("Diretor de " + marca);
		facade.create(cargo);
		assertEquals(id(cargo), id(facade.getCargo(cargo.getDescricao())));
		assertEquals(singletonList(id(cargo)), ids(facade.getCargos(marca)));
	}

	/**
	 * True when the user appears among the users of that newsletter for the given ativo flag.
	 */
	private static boolean inscrito(Integer usuario, int newsLetters, boolean ativo) {
		return ids(facade.getUsuariosPelaNewsLetters(newsLetters(newsLetters), ativo)).contains(usuario);
	}

	private static boolean desinteressado(Integer usuario, int newsLetters) {
		return ids(facade.getUsuariosPelaNewsLettersDesinteresados(newsLetters(newsLetters), true)).contains(usuario);
	}

	@Test
	public void inscricaoECancelamentoNaNewsLetter() {
		Usuario usuario = novoUsuario(null);
		Integer id = usuario.getIdUsuario();
		inscreve(usuario, 2, true);
		inscreve(usuario, 3, true);
		assertEquals(asList(2, 3), facade.getUsuarioNewsLetters(usuario).stream()
				.map(inscricao -> inscricao.getNewsLetters().getIdNewsLetters()).collect(Collectors.toList()));
		assertTrue(inscrito(id, 2, true));
		assertFalse(desinteressado(id, 2));
		// After removal the user leaves the active list for newsletter 2 and shows up among the
		// desinteresados. The subscription to 3 is left untouched.
		facade.removeContatoNewsLetters(usuario, newsLetters(2));
		assertFalse(inscrito(id, 2, true));
		assertTrue(desinteressado(id, 2));
		assertTrue(inscrito(id, 3, true));
	}

	@Test
	public void usuarioInativoSoApareceComAtivoFalse() {
		Usuario inativo = soEmail(unico("f") + "@teste.example", null);
		// The plain create(Object) does not mark the user active, unlike the create that takes an
		// IP and a vehicle. The subscription itself is active, so the ativo argument of
		// getUsuariosPelaNewsLetters filters on the user's state.
		facade.create(inativo);
		inscreve(inativo, 3, true);
		assertFalse(inscrito(inativo.getIdUsuario(), 3, true));
		assertTrue(inscrito(inativo.getIdUsuario(), 3, false));
	}

	@Test
	public void mailingPaginaEContaCadaUsuarioUmaVez() {
		// a is subscribed to both lists, b only to 44 and c only to 43. The mailing must still
		// list a once.
		List<Integer> lista = asList(43, 44);
		Usuario a = novoUsuario(null), b = novoUsuario(null), c = novoUsuario(null);
		inscreve(a, 43, true);
		inscreve(a, 44, true);
		inscreve(b, 44, true);
		inscreve(c, 43, true);
		long total = facade.getCountUsuariosPelaNewsLettersMailing(lista, true);
		// Integer.MAX_VALUE as the last argument is meant to fetch the whole result in one page.
		List<Object> todos = ids(facade.getUsuariosPelaNewsLettersMailing(lista, true, 0, Integer.MAX_VALUE));
		int inicio = todos.indexOf(a.getIdUsuario());
		List<Object> pagina = ids(facade.getUsuariosPelaNewsLettersMailing(lista, true, inicio, inicio + 2));
		assertEquals(total, todos.size());
		// indexOf equals lastIndexOf only if a appears once, despite its two subscriptions.
		assertEquals(inicio, todos.lastIndexOf(a.getIdUsuario()));
		assertTrue(inicio < todos.indexOf(b.getIdUsuario()) && todos.indexOf(b.getIdUsuario()) < todos.indexOf(c.getIdUsuario()));
		assertEquals(todos.subList(inicio, inicio + 2), pagina);
	}

	@Test
	public void mensagensDoUsuario() {
		Usuario usuario = novoUsuario(null);
		Msg msg = new Msg();
		facade.create(msg);
		assertTrue(ids(facade.getMsgs()).contains(id(msg)));
		UsuarioMsg naoVista = new UsuarioMsg(), vista = new UsuarioMsg();
		for (UsuarioMsg usuarioMsg : asList(naoVista, vista)) {
			usuarioMsg.setUsuario(usuario);
			usuarioMsg.setMsg(msg);
			// Exactly one of the two links is marked as viewed.
			usuarioMsg.setVisualizado(usuarioMsg == vista);
			facade.create(usuarioMsg);
		}
		// getMsg with false must return only the unviewed link.
		assertEquals(singletonList(naoVista.getIdUsuarioMsg()), ids(facade.getMsg(usuario, false)));
		assertEquals(naoVista.getIdUsuarioMsg(), facade.getUsuarioMsg(naoVista.getIdUsuarioMsg()).getIdUsuarioMsg());
	}
}
