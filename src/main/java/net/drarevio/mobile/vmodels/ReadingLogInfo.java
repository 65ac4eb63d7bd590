/*
 * Holds one reading log entry as thirteen String fields with matching getters and setters, and no
 * logic of its own. Every value, including times, status and position, is kept as text. Any
 * ordering, date handling or numeric use has to parse it first.
 */
package net.drarevio.mobile.vmodels;

public class ReadingLogInfo
{
    /**
     * All fields start null, and there is no validation, so an entry can hold any mix of set and
     * unset values.
     */
    private String MemberId;
    private String ShiciId;
    private String Title;
    private String SubTitle;
    /**
     * Position and PositionTitle are separate fields, and setting one does not change the other.
     */
    private String Position;
    private String PositionTitle;
    private String ShiciType;
    /**
     * ShiciSubId and ShiciNextSubId are independent strings; nothing here checks that they differ
     * or relate.
     */
    private String ShiciSubId;
    private String ShiciNextSubId;
    private String DeviceType;
    private String EnableStatus;
    /**
     * CreateTime and UpdateTime are free text. Comparing them as strings orders them correctly
     * only if the stored format sorts that way.
     */
    private String CreateTime;
    private String UpdateTime;

    public ReadingLogInfo()
    {
    }

    public String getShiciType()
    {
        return ShiciType;
    }

    public void setShiciType(String shiciType)
    {
        ShiciType = shiciType;
    }

    public String getShiciSubId()
    {
        return ShiciSubId;
    }

    public void setShiciSubId(String shiciSubId)
    {
        ShiciSubId = shiciSubId;
    }

    public String getShiciNextSubId()
    {
        return ShiciNextSubId;
    }

    public void setShiciNextSubId(String shiciNextSubId)
    {
        ShiciNextSubId = shiciNextSubId;
    }

    public String getMemberId()
    {
        return MemberId;
    }

    public void setMemberId(String memberId)
    {
        MemberId = memberId;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public String getSubTitle()
    {
        return SubTitle;
    }

    public void setSubTitle(String subTitle)
    {
        SubTitle = subTitle;
    }

    public String getPosition()
    {
        return Position;
    }

    public void setPosition(String position)
    {
        Position = position;
    }

    public String getPositionTitle()
    {
        return PositionTitle;
    }

    public void setPositionTitle(String positionTitle)
    {
        PositionTitle = positionTitle;
    }

    public String getDeviceType()
    {
        return DeviceType;
    }

    public void setDeviceType(String deviceType)
    {
        DeviceType = deviceType;
    }

    public String getEnableStatus()
    {
        return EnableStatus;
    }

    public void setEnableStatus(String enableStatus)
    {
        EnableStatus = enableStatus;
    }

    public String getCreateTime()
    {
        return CreateTime;
    }

    public void setCreateTime(String createTime)
    {
        CreateTime = createTime;
    }

    public String getUpdateTime()
    {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime)
    {
        UpdateTime = updateTime;
    }

    public String getShiciId()
    {
        return ShiciId;
    }

    public void setShiciId(String shiciId)
    {
        ShiciId = shiciId;
    }

}
