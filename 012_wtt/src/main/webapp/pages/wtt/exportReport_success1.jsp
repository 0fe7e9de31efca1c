<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ExportReportAction: success1</title></head>
<body><h1>ExportReportAction: success1</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
