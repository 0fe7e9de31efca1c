<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>HistoryRecordAction: success</title></head>
<body><h1>HistoryRecordAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
