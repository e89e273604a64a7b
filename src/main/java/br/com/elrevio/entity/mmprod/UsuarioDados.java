/*
 * JPA entity for a user's personal data: names, nickname, sex, job title, birth date, and links to
 * company, area of work and level. Hibernate's foreign generator copies its key from the linked
 * Usuario, so usuario must be set before persisting. Addresses and phones load eagerly but are
 * written only from their own entities. Newsletter subscriptions are held in memory only.
 */
package br.com.elrevio.entity.mmprod;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Parameter;

/**
 * Dados pessoais do usuário; compartilha a chave do {@link Usuario}.
 */
@Entity
public class UsuarioDados {

	/**
	 * The foreign strategy reads the id of the usuario property at insert time; if usuario is
	 * null, no key can be taken. Example: saving data for Usuario 42 stores it with idUsuarioDados
	 * 42.
	 */
	@Id
	@GeneratedValue(generator = "usuario")
	@GenericGenerator(name = "usuario", strategy = "foreign", parameters = @Parameter(name = "property", value = "usuario"))
	private Integer idUsuarioDados;

	/**
	 * PrimaryKeyJoinColumn joins on the two primary keys, so there is no separate foreign-key
	 * column. This side owns the link that Usuario.usuarioDados maps by.
	 */
	@OneToOne
	@PrimaryKeyJoinColumn
	private Usuario usuario;

	private String nome;
	private String sobernome;
	private String apelido;
	private String sexo;
	private String cargo;
	private Date dtNascimento;

	@ManyToOne
	private Empresa empresa;

	@ManyToOne
	private AreaAtuacao areaAtuacao;

	@ManyToOne
	private Nivel nivel;

	/** somente leitura: os endereços são gravados pelo próprio {@link Endereco} */
	@OneToMany
	@JoinColumn(name = "usuario_idUsuario", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<Endereco> enderecos;

	/** somente leitura: os telefones são gravados pelo próprio {@link Telefone} */
	@OneToMany
	@JoinColumn(name = "usuario_idUsuario", insertable = false, updatable = false)
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<Telefone> telefones;

	/** as inscrições são gravadas uma a uma; a lista só as acompanha */
	@Transient
	private List<UsuarioNewsLetters> usuarioNewsLetters;

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSobernome() {
		return sobernome;
	}

	public void setSobernome(String sobernome) {
		this.sobernome = sobernome;
	}

	public String getApelido() {
		return apelido;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getCargo() {
		return cargo;
	}

	public Date getDtNascimento() {
		return dtNascimento;
	}

	public void setDtNascimento(Date dtNascimento) {
		this.dtNascimento = dtNascimento;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public AreaAtuacao getAreaAtuacao() {
		return areaAtuacao;
	}

	public void setAreaAtuacao(AreaAtuacao areaAtuacao) {
		this.areaAtuacao = areaAtuacao;
	}

	public Nivel getNivel() {
		return nivel;
	}

	public void setNivel(Nivel nivel) {
		this.nivel = nivel;
	}

	public List<Endereco> getEnderecos() {
		return enderecos;
	}

	/**
	 * Each join compares usuario_idUsuario with this entity's key. That works because the key was
	 * copied from the Usuario id: Telefone rows whose usuario is Usuario 42 appear here on
	 * UsuarioDados 42.
	 */
	public List<Telefone> getTelefones() {
		return telefones;
	}

	public void setUsuarioNewsLetters(List<UsuarioNewsLetters> usuarioNewsLetters) {
		this.usuarioNewsLetters = usuarioNewsLetters;
	}
}
