-- Linhas de referência da base mm_prod, carregadas pelo ExportTableScript depois de criar as tabelas.
-- Produtos: 1 M&M, 2 Proxxima, 3 Eventos (hubsite), 4 Mailing
insert into Produto (idProduto) values (1), (2), (3), (4);
-- Veículos: os ids de GmmConstants.ID_VEICULO_*
insert into Veiculo (idVeiculo, descricao) values (1, 'M&M'), (2, 'Proxxima'), (3, 'Portfolio Veiculos'), (4, 'Portfolio Agencia'), (21, 'Cannes'), (22, 'Brazil Briefing'), (23, 'Anuarios');
-- Newsletters: os ids de GmmConstants.ID_NEWS_LETTERS_* e dos controllers
insert into NewsLetters (idNewsLetters, descricao, produto_idProduto) values (1, 'BOM Quinzenal', 1), (2, 'Proxxima Diaria', 2), (3, 'Proxxima Semanal', 2), (4, 'M&M by Mail 2a Edicao', 1), (5, 'M&M by Mail 2 Diarias', 1), (21, 'Brazil Briefing', 3), (22, 'Cannes', 3), (23, 'M&M by Mail Semanal', 1), (43, 'Mailing Veiculos', 4), (44, 'Mailing Agencias', 4);
