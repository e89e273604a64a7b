/*
 * Read-only mapping of a legacy mmonline contact's personal, address, company and newsletter
 * columns, with getters only. Field names mirror the legacy columns, mixed case included, and most
 * values stay text.
 */
package br.com.elrevio.entity.mmonline;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Dados pessoais e opções de newsletter de um {@link Contato} da base mmonline (S/N).
 */
@Entity
public class ContatoDados {

	/**
	 * Not generated: it must equal Contato.id_usuario, since Contato joins on its primary key.
	 */
	@Id
	private Integer id_usuario;
	private String pri_nome;
	private String sobrenome;
	private String apelido;
	private String sexo;
	/**
	 * Only a Date here, unlike the text fields around it.
	 */
	private Date nascimento;
	private String endereco;
	private String numero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String estado;
	private String cep;
	private String end_tipo;
	/**
	 * Area code and mobile number are separate columns.
	 */
	private String dddcel;
	private String celular;
	/**
	 * Company as a numeric id, while nomeEmpresa carries its name as text.
	 */
	private Integer empresa;
	private String nomeEmpresa;
	/**
	 * Company size as text, whereas mm_prod's Empresa points to a Porte entity, which
	 * MmProdDAO.getPorte(String) finds by exact description.
	 */
	private String porte;
	/**
	 * Line-of-business id, the kind of value MmProdDAO.getRamoDeAtividade(Integer) looks up by
	 * primary key.
	 */
	private Integer idramoatividade_usuario;
	/**
	 * Newsletter options are strings, not booleans, so a reader compares text, and a column with
	 * no value comes back null.
	 */
	private String PROXXIMA_NEWS;
	private String PROXXIMA_NEWS_SEMAN;
	private String bom;
	private String MMBYMAIL_DIGITAL;
	private String NEWS_MMBYMAIL_2ED;

	public String getPri_nome() {
		return pri_nome;
	}

	public String getSobrenome() {
		return sobrenome;
	}

	public String getApelido() {
		return apelido;
	}

	public String getSexo() {
		return sexo;
	}

	public Date getNascimento() {
		return nascimento;
	}

	public String getEndereco() {
		return endereco;
	}

	public String getNumero() {
		return numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public String getEstado() {
		return estado;
	}

	public String getCep() {
		return cep;
	}

	public String getEnd_tipo() {
		return end_tipo;
	}

	public String getDddcel() {
		return dddcel;
	}

	public String getCelular() {
		return celular;
	}

	public Integer getEmpresa() {
		return empresa;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public String getPorte() {
		return porte;
	}

	public Integer getIdramoatividade_usuario() {
		return idramoatividade_usuario;
	}

	public String getPROXXIMA_NEWS() {
		return PROXXIMA_NEWS;
	}

	public String getPROXXIMA_NEWS_SEMAN() {
		return PROXXIMA_NEWS_SEMAN;
	}

	public String getBom() {
		return bom;
	}

	public String getMMBYMAIL_DIGITAL() {
		return MMBYMAIL_DIGITAL;
	}

	public String getNEWS_MMBYMAIL_2ED() {
		return NEWS_MMBYMAIL_2ED;
	}
}
