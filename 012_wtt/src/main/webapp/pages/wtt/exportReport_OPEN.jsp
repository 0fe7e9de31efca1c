<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ExportReportAction: OPEN</title></head>
<body><h1>ExportReportAction: OPEN</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
