<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ExportReportAction: open</title></head>
<body><h1>ExportReportAction: open</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
