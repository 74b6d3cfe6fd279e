#!/bin/sh
# Cria um banco novo que só tem VERSOES (SISTEMA, VERSAO) com VERSAOBD = 1.00, a versão de onde a
# rotina atualizar parte. Uso: db/criar_banco.sh /caminho/banco.fdb
# O servidor Firebird local cria o arquivo (a pasta precisa aceitar escrita do usuário firebird), com o
# SYSDBA e a senha de /etc/firebird/3.0/SYSDBA.password.
set -e
[ -n "$1" ] || { echo "Uso: $0 /caminho/banco.fdb" >&2; exit 1; }
. /etc/firebird/3.0/SYSDBA.password
isql-fb -q -b <<FIM
create database 'localhost:$1' user 'SYSDBA' password '$ISC_PASSWORD' default character set UTF8;
create table VERSOES (SISTEMA varchar(20) not null primary key, VERSAO numeric(15,2));
insert into VERSOES (SISTEMA, VERSAO) values ('VERSAOBD', 1.00);
commit;
FIM
