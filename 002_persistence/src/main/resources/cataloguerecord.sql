-- The catalogue tables that DupeCheck reads.
CREATE TABLE cataloguerecord (
    cataloguerecordid integer NOT NULL,
    owner_library_id integer NOT NULL,
    material_type_id integer,
    bibiliographic_level_id integer,
    PRIMARY KEY (cataloguerecordid, owner_library_id)
);

CREATE TABLE searchable_cataloguerecord (
    cataloguerecordid integer NOT NULL,
    owner_library_id integer NOT NULL,
    title245a varchar(500),
    wholecataloguerecord text,
    PRIMARY KEY (cataloguerecordid, owner_library_id)
);
