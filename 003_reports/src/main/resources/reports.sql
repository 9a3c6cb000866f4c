-- The tables of the login and the acquisitions reports.
CREATE TABLE library (
    library_id integer PRIMARY KEY,
    library_name varchar(200) NOT NULL
);

CREATE TABLE patron (
    library_id integer NOT NULL,
    patron_id varchar(50) NOT NULL,
    user_password varchar(50),
    PRIMARY KEY (library_id, patron_id)
);

CREATE TABLE department (
    library_id integer NOT NULL,
    department_id integer NOT NULL,
    department_name varchar(200),
    PRIMARY KEY (library_id, department_id)
);

CREATE TABLE acq_order (
    library_id integer NOT NULL,
    order_id integer NOT NULL,
    department_id integer,
    order_date date,
    no_of_copies integer,
    amount numeric(12,2),
    PRIMARY KEY (library_id, order_id)
);
