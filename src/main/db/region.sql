-- 地区数据库 src/main/assets/region.db 由本文件生成：
--   rm -f src/main/assets/region.db && sqlite3 src/main/assets/region.db < src/main/db/region.sql
-- level：1 省，2 市，3 区县。省的 id 小于 35，市和区县的 id 从 35 起（列表页按此区分省和市）。
--   没有 id 100：ChoseseMoneyFragment 用 100 表示“还没选地区”。

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('zh_CN');

CREATE TABLE region (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    parent_id INTEGER NOT NULL,
    level INTEGER NOT NULL
);
CREATE INDEX region_parent ON region (parent_id);
CREATE INDEX region_level_name ON region (level, name);

-- 省
INSERT INTO region VALUES (1, '北京', 0, 1);
INSERT INTO region VALUES (2, '上海', 0, 1);
INSERT INTO region VALUES (3, '广东', 0, 1);
INSERT INTO region VALUES (4, '浙江', 0, 1);
INSERT INTO region VALUES (5, '江苏', 0, 1);

-- 市
INSERT INTO region VALUES (35, '北京市', 1, 2);
INSERT INTO region VALUES (36, '上海市', 2, 2);
INSERT INTO region VALUES (37, '广州市', 3, 2);
INSERT INTO region VALUES (38, '深圳市', 3, 2);
INSERT INTO region VALUES (39, '佛山市', 3, 2);
INSERT INTO region VALUES (40, '杭州市', 4, 2);
INSERT INTO region VALUES (41, '宁波市', 4, 2);
INSERT INTO region VALUES (42, '温州市', 4, 2);
INSERT INTO region VALUES (43, '南京市', 5, 2);
INSERT INTO region VALUES (44, '苏州市', 5, 2);
INSERT INTO region VALUES (45, '无锡市', 5, 2);

-- 区县
INSERT INTO region VALUES (101, '东城区', 35, 3);
INSERT INTO region VALUES (102, '西城区', 35, 3);
INSERT INTO region VALUES (103, '朝阳区', 35, 3);
INSERT INTO region VALUES (104, '海淀区', 35, 3);
INSERT INTO region VALUES (110, '黄浦区', 36, 3);
INSERT INTO region VALUES (111, '徐汇区', 36, 3);
INSERT INTO region VALUES (112, '浦东新区', 36, 3);
INSERT INTO region VALUES (120, '天河区', 37, 3);
INSERT INTO region VALUES (121, '越秀区', 37, 3);
INSERT INTO region VALUES (122, '海珠区', 37, 3);
INSERT INTO region VALUES (130, '福田区', 38, 3);
INSERT INTO region VALUES (131, '南山区', 38, 3);
INSERT INTO region VALUES (132, '罗湖区', 38, 3);
INSERT INTO region VALUES (140, '禅城区', 39, 3);
INSERT INTO region VALUES (141, '南海区', 39, 3);
INSERT INTO region VALUES (142, '顺德区', 39, 3);
INSERT INTO region VALUES (150, '上城区', 40, 3);
INSERT INTO region VALUES (151, '西湖区', 40, 3);
INSERT INTO region VALUES (152, '滨江区', 40, 3);
INSERT INTO region VALUES (160, '海曙区', 41, 3);
INSERT INTO region VALUES (161, '江北区', 41, 3);
INSERT INTO region VALUES (162, '鄞州区', 41, 3);
INSERT INTO region VALUES (170, '鹿城区', 42, 3);
INSERT INTO region VALUES (171, '龙湾区', 42, 3);
INSERT INTO region VALUES (172, '瓯海区', 42, 3);
INSERT INTO region VALUES (180, '玄武区', 43, 3);
INSERT INTO region VALUES (181, '秦淮区', 43, 3);
INSERT INTO region VALUES (182, '鼓楼区', 43, 3);
INSERT INTO region VALUES (190, '姑苏区', 44, 3);
INSERT INTO region VALUES (191, '吴中区', 44, 3);
INSERT INTO region VALUES (192, '相城区', 44, 3);
INSERT INTO region VALUES (200, '梁溪区', 45, 3);
INSERT INTO region VALUES (201, '滨湖区', 45, 3);
INSERT INTO region VALUES (202, '锡山区', 45, 3);
