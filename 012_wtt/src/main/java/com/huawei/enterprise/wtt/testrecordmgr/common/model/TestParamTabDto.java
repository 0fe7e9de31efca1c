/*
 * Groups picture tabs under one title. ssidPics starts as an empty list, so it is never null
 * unless null is passed to the setter.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.model;

import java.util.ArrayList;
import java.util.List;

public class TestParamTabDto
{
    private String title;
	
    private List<PictureTabDto> ssidPics = new ArrayList<PictureTabDto>();
	
	public List<PictureTabDto> getSsidPics()
	{
		return ssidPics;
	}

	public void setSsidPics(List<PictureTabDto> ssidPics)
	{
		this.ssidPics = ssidPics;
	}

	public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
