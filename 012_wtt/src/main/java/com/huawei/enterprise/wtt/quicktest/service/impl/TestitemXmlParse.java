/*
 * Reads a quick-test definition XML file into group and test-item DTOs. The constructor parses the
 * file once and keeps its root element. getGroupItems walks the root's groupitems children, and
 * getTestItems turns each group's filteritem children into TestItemDto objects that carry a
 * ParamPageDto. While walking, it stores each item's code text under its id in ProjectInfoGetter,
 * and it hands the finished group list to ProjectInfoGetter at the end.
 */
package com.huawei.enterprise.wtt.quicktest.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.quicktest.service.GroupItemDto;
import com.huawei.enterprise.wtt.quicktest.service.ParamPageDto;
import com.huawei.enterprise.wtt.quicktest.service.TestItemDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * XMLファイルからテストアイテム
 * 
 */
public final class TestitemXmlParse
{
    /**
     * LOG
     */
    private static UniKitLog log = new UniKitLog(TestitemXmlParse.class);

    /**
     * xml document
     */
    private Document doc = null;

    /**
     * root element
     */
    private Element root = null;

    /**
     * コンストラクタ
     * 
     * @param xmlPath
     *            xml path
     */
    public TestitemXmlParse(final String xmlPath)
    {
        // The file is parsed only here, so repeated getGroupItems calls reuse the same root.
        buildDocument(xmlPath);
    }

    /**
     * テストグループ一覧を取得します。
     * 
     * @return テストグループ一覧
     * 
     */
    public List<GroupItemDto> getGroupItems()
    {
        List<GroupItemDto> list = new ArrayList<GroupItemDto>();
        // XMLから全てのグループ一覧を取得
        List<Element> groupNodes = root.getChildren("groupitems");
        // Groups keep document order; a root with no groupitems children yields an empty list,
        // which is still stored in ProjectInfoGetter.
        int groupNum = groupNodes.size();
        GroupItemDto groupDto = null;
        Element grpElem = null;
        String groupId = "";
        for (int i = 0; i < groupNum; i++)
        {
            groupDto = new GroupItemDto();
            grpElem = groupNodes.get(i);
            // グループ名を設定
            groupDto.setGroupName(grpElem.getAttributeValue("name"));
            // The group id is copied into every test item of this group; a missing groupId
            // attribute gives null in both places.
            groupId = grpElem.getAttributeValue("groupId");
            // グループIDを設定
            groupDto.setGroupId(groupId);
            // 各グループ項目を取得設定
            groupDto.setTestItems(getTestItems(
                grpElem.getChildren("filteritem"),
                groupId));

            list.add(groupDto);
        }
        // Projectにグループ一覧を保存
        ProjectInfoGetter.setTestitemsDto(list);
        // Each call builds new DTO objects from the same root.
        return list;
    }

    /**
     * テストアイテムを取得します。
     * 
     * @param elements テストアイテムXML項目一覧
     * @param groupId
     *            テストグループID
     * @return テストアイテム一覧
     */
    private List<TestItemDto> getTestItems(final List<Element> elements,
        String groupId)
    {
        List<TestItemDto> rtnList = new ArrayList<TestItemDto>();
        Element itemElem = null;
        TestItemDto testItemDto = null;
        Element pElement = null;
        ParamPageDto paramPageDto = null;
        // グループの項目数
        int num = elements.size();
        // Each filteritem becomes one TestItemDto in order. An absent child such as display or
        // detailaction leaves that field null, because getChildText returns null for a missing
        // child.
        for (int i = 0; i < num; i++)
        {
            itemElem = elements.get(i);
            testItemDto = new TestItemDto();
            // テストグループIDを設定
            testItemDto.setGroupId(groupId);
            testItemDto.setDisplayFlg(itemElem.getChildText("display"));
            testItemDto.setQuickTestItemId(itemElem.getChildText("id"));
            testItemDto.setTestItemName(itemElem.getChildText("name"));
            testItemDto.setTestItemType(itemElem.getChildText("type"));
            testItemDto.setDetailAction(itemElem.getChildText("detailaction"));

            // 詳細画面名とクラス名を保存
            ProjectInfoGetter.getTestitemClass()
                .put(testItemDto.getQuickTestItemId(),
                    itemElem.getChildText("code"));
            // パラメータページを取得
            paramPageDto = new ParamPageDto();
            // The parampage child supplies the title, action and size of the item's parameter
            // page; height and width stay as raw text.
            pElement = itemElem.getChild("parampage");
            paramPageDto.setTitle(pElement.getChildText("title"));
            paramPageDto.setAction(pElement.getChildText("action"));
            paramPageDto.setHeight(pElement.getChildText("height"));
            paramPageDto.setWidth(pElement.getChildText("width"));
            testItemDto.setParamPageDto(paramPageDto);

            rtnList.add(testItemDto);
        }

        return rtnList;
    }

    /**
     * documentを構築します。
     * 
     * @param xmlPath
     *            xmlファイルのパス.
     */
    private void buildDocument(String xmlPath)
    {
        // saxBuilderを取得
        SAXBuilder sb = new SAXBuilder();
        // 外部エンティティの読み込みを無効化
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try
        {
            // xmlパスからdocument生成
            doc = sb.build(new File(xmlPath));
        }
        catch (JDOMException e)
        {
            // Parse failures are only logged with their message and are not rethrown from this
            // catch.
            log.error(e.getMessage());
        }
        catch (IOException e)
        {
            log.error(e.getMessage());
        }
        root = doc.getRootElement();
    }
}
