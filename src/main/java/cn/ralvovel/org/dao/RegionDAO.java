/*
 * Runs parameterised queries on the region table through the shared database from DBManager,
 * mapping each row's id and name to a RegionInfo.
 */
package cn.ralvovel.org.dao;

import android.database.Cursor;

import cn.ralvovel.org.bean.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区查询。表 region(id, name, parent_id, level)：level 1 省，2 市，3 区县。
 */
public class RegionDAO {

    /**
     * 某一级的全部地区，如 1 为所有省份
     */
    public static List<RegionInfo> getProvencesOrCity(int level) {
        return query("SELECT id, name FROM region WHERE level = ? ORDER BY id",
                String.valueOf(level));
    }

    /**
     * 某地区的下一级地区，如省下的市、市下的区县
     */
    public static List<RegionInfo> getProvencesOrCityOnParent(int parent) {
        return query("SELECT id, name FROM region WHERE parent_id = ? ORDER BY id",
                String.valueOf(parent));
    }

    /**
     * 按级别和名称查一个地区，没有时返回 null
     */
    public static RegionInfo getCityMsg(int level, String name) {
        List<RegionInfo> list = query("SELECT id, name FROM region WHERE level = ? AND name = ? ORDER BY id LIMIT 1",
                String.valueOf(level), name);
        // When several rows share a level and name, ORDER BY id LIMIT 1 picks the one with the
        // lowest id.
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<RegionInfo> query(String sql, String... args) {
        ArrayList<RegionInfo> list = new ArrayList<>();
        // Values are bound as strings through rawQuery's arguments; this call requires
        // DBManager.openDatabase to have run.
        Cursor cursor = DBManager.getDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(new RegionInfo(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        // An empty result gives an empty list, never null.
        return list;
    }
}
