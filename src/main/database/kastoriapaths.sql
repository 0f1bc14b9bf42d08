-- The bundled database (assets/kastoriapaths.db), made from this file at build time.
-- Booleans are 0 or 1; images name assets as "assets://<path>".
PRAGMA user_version = 146;

CREATE TABLE categories (
    id INTEGER PRIMARY KEY,
    name TEXT,
    image TEXT,
    visible INTEGER NOT NULL DEFAULT 1,
    route INTEGER NOT NULL DEFAULT 0,
    gpx_file TEXT
);

CREATE TABLE pois (
    id INTEGER PRIMARY KEY,
    category_id INTEGER REFERENCES categories (id),
    name TEXT,
    intro TEXT,
    image TEXT,
    latitude REAL,
    longitude REAL,
    favorite INTEGER NOT NULL DEFAULT 0
);

INSERT INTO categories (id, name, image, visible, route, gpx_file) VALUES
    (1, 'Byzantine churches', 'assets://images/church.png', 1, 0, NULL),
    (2, 'Museums', 'assets://images/museum.png', 1, 0, NULL),
    (3, 'Lakeside walk', 'assets://images/lake.png', 1, 1, 'gpx/lakeside_walk.gpx'),
    (4, 'Mansions', 'assets://images/mansion.png', 0, 0, NULL);

INSERT INTO pois (id, category_id, name, intro, image, latitude, longitude, favorite) VALUES
    (1, 1, 'Panagia Koumbelidiki', 'An eleventh-century church with a tall drum dome.', 'assets://images/church.png', 40.51877, 21.26437, 0),
    (2, 1, 'Agios Stefanos', 'One of the oldest churches of the town, from the tenth century.', 'assets://images/church.png', 40.52036, 21.26901, 0),
    (3, 1, 'Taxiarches of the Metropolis', 'A small basilica with fourteenth-century frescoes.', 'assets://images/church.png', 40.51880, 21.26586, 0),
    (4, 2, 'Byzantine Museum', 'Icons from the churches of Kastoria.', 'assets://images/museum.png', 40.51952, 21.26384, 0),
    (5, 2, 'Folklore Museum', 'A fifteenth-century mansion in the Doltso quarter.', 'assets://images/museum.png', 40.51585, 21.27428, 0),
    (6, 2, 'Dragon''s Cave', 'A lakeside cave with underground lakes.', 'assets://images/lake.png', 40.52370, 21.28270, 0),
    (7, 3, 'Lake Orestiada pier', 'Where the walk along the lake starts.', 'assets://images/lake.png', 40.51640, 21.26970, 0),
    (8, 3, 'Panagia Mavriotissa', 'A monastery by the lake at the end of the walk.', 'assets://images/church.png', 40.52480, 21.29690, 0),
    (9, 4, 'Emmanouil mansion', 'A restored mansion of the Doltso quarter.', 'assets://images/mansion.png', 40.51620, 21.27360, 0);
